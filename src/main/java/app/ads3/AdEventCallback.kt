/*
 * Declares callbacks for ad events, each keyed by an oid; a load error passes an AdConfig2 instead
 * of an AdId2.
 */
package app.ads3

import ad.model.AdConfig2
import ad.model.AdId2

interface AdEventCallback {

    fun onAdShown(oid: String, adId: AdId2)

    fun onAdRewarded(oid: String, adId: AdId2)

    fun onAdFailed(oid: String, adId: AdId2, errorMessage: String)

    fun onAdLoadError(oid: String, error: AdConfig2)

    fun onAdHidden(oid: String)
}
