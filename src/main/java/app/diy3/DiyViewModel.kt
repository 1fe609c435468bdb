/*
 * Keeps the state of one reward-ad unlock attempt and passes ad listener events to three optional
 * callbacks. RewardAdCallback checks adActive, and for two events adLoading too, before calling
 * out. reset clears all four fields; it runs at construction, after the reward callback and in
 * onCleared.
 */
package app.diy3

import ad.RewardAdListener
import androidx.lifecycle.ViewModel

class DiyViewModel : ViewModel() {

    var onRewarded: (() -> Unit)? = null
    var onResult: ((Boolean) -> Unit)? = null
    var onClosed: (() -> Unit)? = null

    /**
     * RewardUnlockTask reads this as the index of the sticker group to unlock in.
     */
    var attempts = 0
    @Volatile
    var adLoading = false
    var adActive = false
    var currentOid = ""

    init {
        reset()
        currentOid = ""
    }

    fun reset() {
        adLoading = false
        adActive = false
        attempts = 0
        currentOid = ""
    }

    inner class RewardAdCallback : RewardAdListener() {
        override fun requireOid(oid: String) {
            if (adActive) {
                onResult?.invoke(isRewarded)
            }
        }

        override fun requireOidAndErrorMsg(oid: String, errorMsg: String) {
            super.requireOidAndErrorMsg(oid, errorMsg)
            if (adActive && adLoading) {
                onRewarded?.invoke()
                reset()
            }
        }

        override fun requireOidOnly(oid: String) {
            if (adActive && adLoading) {
                onClosed?.invoke()
            }
        }
    }

    override fun onCleared() {
        this.reset()
    }
}
