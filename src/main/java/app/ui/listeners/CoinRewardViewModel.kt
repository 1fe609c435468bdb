/*
 * Holds the flags for one rewarded-ad flow and callbacks that its inner RewardAdListener fires
 * only while adActive is true. load clears the flags and asks the AdManager provider whose oid is
 * "ad_coins_reward" to load; if no provider matches, nothing loads.
 */
package app.ui.listeners

import app.ads2.AdManager
import androidx.lifecycle.ViewModel

class CoinRewardViewModel : ViewModel() {

    var rewardStep = 0
    var waitingForAd = false
    /**
     * Delegates to pendingReward, so both names read and write one flag.
     */
    var adActive by this::pendingReward

    /**
     * The coins a finished reward ad credits (doubled by the coins center), and whether one is
     * pending: the listener acts while it is (adActive is the same flag).
     */
    @JvmField
    var rewardCoin = 0
    @JvmField
    var pendingReward = false

    var onDismissed: (() -> Unit)? = null
    var onRewarded: (() -> Unit)? = null
    var onRewardChanged: ((Boolean) -> Unit)? = null

    init {
        resetState()
    }

    fun load() {
        resetState()
        val provider = AdManager.adProviders.find {
            it.oid == "ad_coins_reward"
        }
        provider?.load()
    }

    fun resetState() {
        rewardStep = 0
        waitingForAd = false
        adActive = false
    }

    inner class RewardAdListener : ad.RewardAdListener() {
        override fun requireOid(oid: String) {
            // isRewarded comes from the base listener.
            if (adActive) onRewardChanged?.invoke(isRewarded)
        }

        override fun requireOidAndErrorMsg(oid: String, errorMsg: String) {
            super.requireOidAndErrorMsg(oid, errorMsg)
            if (adActive && waitingForAd) {
                // The callback runs before the reset, so it still sees the flags as set.
                onDismissed?.invoke()
                resetState()
            }
        }

        override fun requireOidOnly(oid: String) {
            if (adActive && waitingForAd) {
                onRewarded?.invoke()
            }
        }
    }

}
