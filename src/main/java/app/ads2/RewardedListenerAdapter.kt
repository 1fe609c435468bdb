/*
 * Base for AppLovin MAX rewarded-ad listeners that fixes the load, load-failure, click and video
 * start and complete callbacks as final no-ops, so subclasses implement only the remaining
 * MaxRewardedAdListener methods.
 */
package app.ads2

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxRewardedAdListener

abstract class RewardedListenerAdapter : MaxRewardedAdListener {
    final override fun onAdLoaded(ad: MaxAd) {

    }

    final override fun onAdLoadFailed(adUnitId: String, error: MaxError) {

    }

    final override fun onAdClicked(ad: MaxAd) {
    }

    final override fun onRewardedVideoStarted(ad: MaxAd) {
    }

    final override fun onRewardedVideoCompleted(ad: MaxAd) {
    }
}
