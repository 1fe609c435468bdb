package ad

import app.ads2.AdManager

/**
 * Variant 0 uses NativeMediaAdRenderer and any other value NativeBottomBannerRenderer. An oid that
 * is already registered keeps its renderer.
 */
abstract class NativeBannerPlacement(oid: String, var variant: Int = 0) : NativePlacement(oid) {
      override fun prepareAd() {
            when (variant) {
                  0 -> AdManager.let {
                        if (!it.hasRewardedListener(oid)) {
                              it.putRewardedListener(oid, NativeMediaAdRenderer)
                        }
                  }

                  else -> AdManager.let {
                        if (!it.hasRewardedListener(oid)) {
                              it.putRewardedListener(oid, NativeBottomBannerRenderer)
                        }
                  }
            }
      }
}
