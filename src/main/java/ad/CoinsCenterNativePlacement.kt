/*
 * Declares the "coins_center_native" placement. Its prepareAd registers NativeBannerAdRenderer as
 * this oid's rewarded listener, and does nothing when a listener is already registered.
 */
package ad

import app.ads2.AdManager

class CoinsCenterNativePlacement constructor() : NativePlacement("coins_center_native") {

    override fun prepareAd() {
        if (AdManager.hasRewardedListener(oid)) {
            return
        }
        AdManager.putRewardedListener(oid, NativeBannerAdRenderer)
    }

    companion object {

        val instance = CoinsCenterNativePlacement()

    }

}
