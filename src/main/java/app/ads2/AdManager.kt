/*
 * Process-wide registry of ad providers and rewarded-ad listeners, both keyed by oid. Each lookup
 * scans adProviders in order and uses the first provider whose oid equals the argument, so with
 * duplicate oids the later providers are never reached. An unknown oid makes addListener and
 * removeListener do nothing and makes isAdReady and showAd return false.
 */
package app.ads2

import adsettings.AdSettings
import android.app.Activity
import app.ads3.AdParamValidator
import app.ads3.AdViewController
import androidx.collection.ArrayMap

object AdManager {
    val adProviders = ArrayList<AdProvider>()

    val oids = ArrayList<String>()

    val rewardedListeners = ArrayMap<String, AdViewController?>()
    
    var adSettings : AdSettings? = null

    fun removeListener(oid: String, adListener: AdParamValidator) {
        val provider = adProviders.firstOrNull { oid.equals(it.oid) } ?: return
        provider.removeListener(adListener)
    }

    fun isAdReady(oid: String): Boolean {
        return adProviders.firstOrNull { oid.equals(it.oid) }?.isReady ?: false
    }

    fun showAd(activity: Activity, oid: String): Boolean {
        return adProviders.firstOrNull { oid.equals(it.oid) }?.show(activity) ?: false
    }
    
    fun addListener(oid: String, adListener: AdParamValidator) {
        val provider = adProviders.firstOrNull { oid.equals(it.oid) } ?: return
        provider.addListener(adListener)
    }

    fun isRegistered(oid: String): Boolean {
        return adProviders.any { oid.equals(it.oid) }
    }
    
    fun hasRewardedListener(oid: String) : Boolean {
        return getRewardedListener(oid) != null
    }

    /**
     * A key stored with a null listener reads the same as a missing key, so hasRewardedListener is
     * false for it. Storing null therefore works as clearing the listener without removing the
     * entry.
     */
    fun getRewardedListener(oid: String) : AdViewController? {
        return rewardedListeners.getOrDefault(oid, null)
    }

    fun putRewardedListener(oid: String, listener: AdViewController?) {
        rewardedListeners.put(oid, listener)
    }
}
