/*
 * Contract for one ad unit identified by oid: it loads, reports loading and readiness, shows from
 * an Activity or creates an AdHolder for a parent view, and keeps listeners. AdManager finds
 * providers by matching oid.
 */
package app.ads2

import ad.model.AdHolder
import android.app.Activity
import android.view.ViewGroup
import app.ads3.AdParamValidator
import app.ads3.AdViewController
import ad.model.AdConfig2

interface AdProvider {
    fun createView(parent: ViewGroup, adListener: AdViewController?): AdHolder?

    fun show(activity: Activity): Boolean
    
    val config: AdConfig2?

    val oid: String

    val isLoading: Boolean

    val isReady: Boolean

    fun canShow(activity: Activity): Boolean
    
    fun addListener(adListener: AdParamValidator)

    fun load()

    fun clear()

    fun removeListener(adListener: AdParamValidator)
}
