/*
 * Logs ad show and reward events to Analytics and, when present, to EventLoggerHolder.logger,
 * recording the outcome in isRewarded.
 */
package ad

import com.tallatro.wallpaper.misc.ad.AdId
import androidx.core.os.bundleOf
import app.ads3.AdParamValidator
import app.dispatch.EventLoggerHolder
import crashreport.Analytics

open class RewardAdListener : AdParamValidator() {
  var isRewarded = false

  override fun requireOidAndAdIdForShow(oid: String, adId: AdId) {
    // Cleared on each show, so a flag left over from an earlier ad is never read for this one.
    isRewarded = false
    val params = Analytics.adParams(oid, adId.value)
    Analytics.logEvent("ad", "reward_show", params)
    // This last event is skipped while EventLoggerHolder.logger is null.
    EventLoggerHolder.logger?.logEvent("ad_reward_show", params)
  }

  override fun requireOidAndAdIdForHide(oid: String, adId: AdId) {
    // Set when the hide callback runs, so reading isRewarded afterwards yields true.
    isRewarded = true
    val params = Analytics.adParams(oid, adId.value)
    Analytics.logEvent("ad", "rewarded", params)
    EventLoggerHolder.logger?.logEvent("ad_rewarded", params)
  }
}
