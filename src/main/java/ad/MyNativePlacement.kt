/*
 * Native placement my_native whose prepareAd registers NativeAdRenderer as its rewarded listener
 * unless already set.
 */
package ad

import app.ads2.AdManager

object MyNativePlacement : NativePlacement("my_native") {
  override fun prepareAd() {
    if (AdManager.hasRewardedListener(oid)) {
      return
    }
    AdManager.putRewardedListener(oid, NativeAdRenderer)
  }
}
