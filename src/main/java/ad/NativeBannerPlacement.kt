package ad

import app.ads2.AdManager

/**
 * Variant 0 uses NativeMediaAdRenderer and any other value (or null) NativeBottomBannerRenderer. An oid that
 * is already registered keeps its renderer.
 */
abstract class NativeBannerPlacement(oid: String, var variant: Int? = 0, val adCount: Int = 0) : NativePlacement(oid) {
      override fun prepareAd() {
            when (variant) {
                  0 -> AdManager.let {
                        if (!it.hasRewardedListener(oid)) {
                              it.putRewardedListener(oid, NativeMediaAdRenderer.instance)
                        }
                  }

                  else -> AdManager.let {
                        if (!it.hasRewardedListener(oid)) {
                              it.putRewardedListener(oid, NativeBottomBannerRenderer.instance)
                        }
                  }
            }
      }
}
