/*
 * Native placement diy_success_page_native whose prepareAd registers NativeAdRenderer as this
 * oid's rewarded listener unless one already exists.
 */
package ad

import app.ads2.AdManager

object DiySuccessPageNativePlacement : NativePlacement("diy_success_page_native") {
  override fun prepareAd() {
    if (AdManager.hasRewardedListener(oid)) {
      return
    }
    AdManager.putRewardedListener(oid, NativeAdRenderer)
  }
}
