package ad

import ad.model.AdId
import app.ads3.AdCallback
import app.dispatch.AppEventsHolder
import com.facebook.appevents.k_2
import crashreport.Analytics
import report.EventReporter

open class RewardAdListener : AdCallback() {
  var isRewarded = false

  override fun onAdShow(oid: String, adId: AdId) {
    // Cleared on every show so a reward from an earlier ad never counts for this one.
    isRewarded = false
    val params = k_2.a(oid, adId.id)
    Analytics.logEvent("ad", "reward_show", params)
    EventReporter.reportEvent("ad", "reward_show", params)
    // This last event is skipped while AppEventsHolder.logger is null.
    AppEventsHolder.logger?.let { it.logEvent("ad_reward_show", params) }
  }

  override fun onRewarded(oid: String, adId: AdId) {
    isRewarded = true
    val params = k_2.a(oid, adId.id)
    Analytics.logEvent("ad", "rewarded", params)
    EventReporter.reportEvent("ad", "rewarded", params)
    AppEventsHolder.logger?.let { it.logEvent("ad_rewarded", params) }
  }
}
