/*
 * Declares the "home_bottom_native_banner" placement with adCount 1. Its prepareAd puts
 * HomeBottomNativeRenderer.instance as this oid's rewarded listener, unless a listener is already
 * present for it.
 */
package ad

import app.ads2.AdManager

class HomeBottomNativeBannerPlacement constructor() :
    NativeBannerPlacement("home_bottom_native_banner", adCount = 1) {

    override fun prepareAd() {
        if (AdManager.hasRewardedListener(oid)) {
            return
        }
        AdManager.putRewardedListener(oid, HomeBottomNativeRenderer.instance)
    }

    companion object {

        val instance = HomeBottomNativeBannerPlacement()

    }

}
