package app.ads

import ad.AdCoinsRewardPlacement
import androidx.activity.ComponentActivity
import app.ads2.AdManager
import app.ads3.AdParamValidator

/**
 * The reward ads: [instance] registers a listener for an oid's reward ad; [show] shows the coins
 * reward ad.
 */
object RewardAdManager {
    val instance: RewardAdManager get() = this

    fun register(oid: String, listener: AdParamValidator) {
        AdManager.addListener(oid, listener)
    }

    /** False when the ad is not shown (ads removed, not resumed, offline, not loaded). */
    fun show(activity: ComponentActivity, checkForeground: Boolean): Boolean =
        AdCoinsRewardPlacement.showAd(activity, checkForeground)
}
