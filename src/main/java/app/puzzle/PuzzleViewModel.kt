package app.puzzle

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import ad.RewardAdListener
import com.tallatro.wallpaper.data.model.puzzle.PuzzleConfig
import com.tallatro.wallpaper.data.model.puzzle.PuzzlePiece
import com.tallatro.wallpaper.data.source.WallpapersRepository
import com.tallatro.wallpaper.misc.ad.AdId

/**
 * The puzzle screen's state: its config from the repository, the pieces of the tray, and the
 * three reward ads (puzzle_live, puzzle_hint, puzzle_more_reward) with the callbacks the screen
 * sets for their outcomes.
 */
class PuzzleViewModel(
    val wallpapersRepository: WallpapersRepository,
    application: Application
) : AndroidViewModel(application) {

    val puzzleConfigData = MutableLiveData<PuzzleConfig>()

    val pieces = MutableLiveData<List<PuzzlePiece>>()

    // Live (health) reward ad: set while a live ad was asked for, with the kind of request.
    var liveMarked = false
    var liveMarkResult = 0
    var showCarriedTimeCallback: (() -> Unit)? = null
    var showLiveCallback: (() -> Unit)? = null
    var resetUICallback: (() -> Unit)? = null
    /** Grants the life a live reward ad asked for outside the store. */
    var liveRewardCallback: (() -> Unit)? = null

    // Hint reward ad, the same way.
    var hintMarked = false
    var hintMarkResult = 0
    var doOnShowHintAd: (() -> Unit)? = null
    var doHintAdRewardSucceed: (() -> Unit)? = null
    var doOnHideHintCallback: (() -> Unit)? = null
    /** Grants the hint a hint reward ad asked for outside the store. */
    var hintRewardCallback: (() -> Unit)? = null

    // Store reward ad: which store, how many and what else the granted reward carries.
    var storeType = 0
    var storeCount = 0
    var storeExtra: Any? = null
    var loadingAdCallback: (() -> Unit)? = null
    var noAdCallback: (() -> Unit)? = null
    var rewardAdSucceedCallback: (() -> Unit)? = null

    fun hideLive() {
        liveMarked = false
    }

    fun hideHint() {
        hintMarked = false
    }

    /**
     * puzzle_live: a load while asked shows the mark again, a reward grants the live (to the store
     * when the store asked, request type 5), anything else resets.
     */
    inner class LiveAdListener : RewardAdListener() {
        override fun requireOidOnly(oid: String) {
            if (liveMarked) showCarriedTimeCallback?.invoke()
        }

        override fun requireOidAndErrorMsg(oid: String, errorMsg: String) {
            if (!liveMarked) return
            resetUICallback?.invoke()
            hideLive()
        }

        override fun requireOid(oid: String) {
            if (!liveMarked) return
            if (isRewarded) {
                if (liveMarkResult == 5) rewardAdSucceedCallback?.invoke() else liveRewardCallback?.invoke()
                showLiveCallback?.invoke()
            } else {
                resetUICallback?.invoke()
            }
            hideLive()
        }
    }

    /** puzzle_hint: as [LiveAdListener], for the hint. */
    inner class HintAdListener : RewardAdListener() {
        override fun requireOidOnly(oid: String) {
            if (hintMarked) doOnShowHintAd?.invoke()
        }

        override fun requireOidAndErrorMsg(oid: String, errorMsg: String) {
            if (!hintMarked) return
            doOnHideHintCallback?.invoke()
            hideHint()
        }

        override fun requireOid(oid: String) {
            if (!hintMarked) return
            if (isRewarded) {
                if (hintMarkResult == 5) rewardAdSucceedCallback?.invoke() else hintRewardCallback?.invoke()
                doHintAdRewardSucceed?.invoke()
            } else {
                doOnHideHintCallback?.invoke()
            }
            hideHint()
        }
    }

    /** puzzle_more_reward: the store's rewarded items. */
    inner class MoreRewardAdListener : RewardAdListener() {
        override fun requireOidAndAdIdForShow(oid: String, adId: AdId) {
            super.requireOidAndAdIdForShow(oid, adId)
            loadingAdCallback?.invoke()
        }

        override fun requireOidAndErrorMsg(oid: String, errorMsg: String) {
            noAdCallback?.invoke()
        }

        override fun requireOid(oid: String) {
            if (isRewarded) rewardAdSucceedCallback?.invoke() else noAdCallback?.invoke()
        }
    }
}
