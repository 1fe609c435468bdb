/*
 * Gates the detail_enter_i activity placement by a remote-config offset and period, which are read
 * on first use, and counts calls in shownCount.
 */
package ad

import androidx.activity.ComponentActivity
import app.ads.AdUtils
import remoteconfig.RemoteConfigHelper

object DetailEnterInterstitialPlacement : ActivityPlacement("detail_enter_i") {
  var shownCount = 0
  var period = -1
  var offset = -1

  // Shows the ad on every period-th call once offset calls have passed.
  override fun showAd(activity: ComponentActivity, force: Boolean): Boolean {
    if (AdUtils.isRemoveAdsPurchased()) {
      return false
    }
    if (offset == -1) {
      offset = RemoteConfigHelper.getInt("detail_enter_i_offset")
    }
    if (period == -1) {
      period = RemoteConfigHelper.getInt("detail_enter_i_period")
    }
    if (period < 1) {
      return false
    }
    var isShown = false
    val pass = shownCount - offset
    // With offset 2 and period 3, calls at shownCount 2, 5 and 8 try to show; a failed show
    // returns before incrementing, so the next call retries that slot.
    if (pass >= 0 && pass % period == 0) {
      isShown = super.showAd(activity, force)
      if (!isShown) {
        return false
      }
    }
    shownCount++
    return isShown
  }
}
