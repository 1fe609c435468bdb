/*
 * Holds the liked screen's state in internal mutable LiveData exposed as read-only, and handles
 * liking the selected wallpaper. changeWallpaperLikeState flips the like state, logs analytics
 * when reportInfo is set, saves on an IO scope and reports the new state to the caller.
 * LikeCallback relays reward ad outcomes to onLikedChanged, onErrorCallback or onCancelCallback,
 * but only while listening is true.
 */
package app.liked

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ads2.AdManager
import app.dispatch.EventLoggerHolder
import app.viewmodel.ConsumableEvent
import ad.RewardAdListener
import com.tallatro.wallpaper.data.model.FeedItem
import com.tallatro.wallpaper.data.model.Wallpaper
import com.tallatro.wallpaper.data.source.WallpapersRepository
import crashreport.Analytics
import feed.ui.LoginState
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import wallpaper.support.CoroutineErrorHandler
import wallpaper.support.IoCoroutineScope

class WallpaperLikedViewModel(
    val wallpapersRepository: WallpapersRepository
) : ViewModel() {

    /**
     * Set while a toggle runs, so a second call made before it finishes returns without changing
     * anything.
     */
    var likeInProgress = false

    var reportInfo: WallpaperLikedReport? = null

    var onErrorCallback: (() -> Unit)? = null

    var onCancelCallback: (() -> Unit)? = null

    var onLikedChanged: ((isLiked: Boolean) -> Unit)? = null

    @JvmField
    internal val likedStateMutable = MutableLiveData<Boolean>()

    @JvmField
    val likedState: LiveData<Boolean> = likedStateMutable

    internal val loadingMutable = MutableLiveData<Boolean>()

    val loading: LiveData<Boolean> = loadingMutable

    internal val feedStateMutable = MutableLiveData<Pair<MutableList<FeedItem>, Boolean>>()

    val feedState: LiveData<Pair<MutableList<FeedItem>, Boolean>> = feedStateMutable

    internal val eventMutable = MutableLiveData<ConsumableEvent<Unit>>()

    val events: LiveData<ConsumableEvent<Unit>> = eventMutable

    /**
     * Read by the reward callbacks and cleared in onCleared; while it is false, each callback
     * skips its own handling.
     */
    @Volatile
    var listening = false

    private val selectedWallpaperMutable = MutableLiveData<Wallpaper>()

    val selectedWallpaper: LiveData<Wallpaper> = selectedWallpaperMutable

    fun setWallpaper(value: Wallpaper) {
        // An equal wallpaper is skipped, so observers are not notified again.
        if (selectedWallpaperMutable.value == value) {
            return
        }
        selectedWallpaperMutable.value = value
    }

    fun setLikedWallpaperBlockStateType(
        blockType: Int
    ) {
        val wallpaper = selectedWallpaperMutable.value ?: return
        // Only a wallpaper whose likedState is nonzero gets its block type saved.
        if (wallpaper.state.likedState == 0) {
            return
        }
        // MainScope is not viewModelScope, so this save is not cancelled when the view model is
        // cleared.
        MainScope().launch {
            val key = wallpaper.key
            LoginState.markLoggedIn()
            wallpapersRepository.setLikedWallpaperByBlockType(key, blockType)
        }
    }

    // Toggles the like state of the selected wallpaper and passes the new state (1 liked, 0 not liked) to the callback.
    fun changeWallpaperLikeState(
        like: (likedState: Int) -> Unit
    ): Job {
        return viewModelScope.launch(CoroutineErrorHandler) {
            if (likeInProgress) {
                return@launch
            }
            // For example, likedState 0 gives newLikedState 1 and wasLiked false, and any other
            // value gives 0 and true.
            var newLikedState = 1
            val wallpaper = selectedWallpaperMutable.value ?: return@launch
            likeInProgress = true
            val wasLiked: Boolean
            if (wallpaper.state.likedState == 0) {
                wasLiked = false
            } else {
                newLikedState = 0
                wasLiked = true
            }
            // The wallpaper's own state is updated before logging and saving.
            wallpaper.state.syncLikeState(newLikedState)
            reportInfo?.let { info ->
                val bundle = Analytics.putWallpaper(wallpaper, info.source, null)
                bundle.putString("reason", info.reason)
                Analytics.putBalance(info.total, bundle)
                Analytics.logEvent("wallpaper", "liked", bundle)
                val logger = EventLoggerHolder.logger
                if (logger != null) {
                    logger.logEvent("wallpaper_liked", bundle)
                }
            }
            // The save runs on the IO scope and is not awaited, so like() can be called before it
            // finishes.
            IoCoroutineScope.launch {
                this@WallpaperLikedViewModel.saveLikedState(wasLiked, wallpaper)
            }
            LoginState.markLoggedIn()
            likeInProgress = false
            like(newLikedState)
        }
    }

    override fun onCleared() {
        listening = false
        val adProvider = AdManager.adProviders.find { it.oid == "wallpaper_like_reward" }
        // The reward provider is asked to load again when the view model is cleared.
        adProvider?.load()
    }

    inner class LikeCallback : RewardAdListener() {

        override fun requireOid(oid: String) {
            if (!listening) {
                return
            }
            // The ad is closed: its result is taken once, so the next load does not show it again.
            listening = false
            onLikedChanged?.invoke(isRewarded)
        }

        /**
         * An error also ends listening, so only the first outcome reaches a callback.
         */
        override fun requireOidAndErrorMsg(oid: String, errorMsg: String) {
            super.requireOidAndErrorMsg(oid, errorMsg)
            if (!listening) {
                return
            }
            listening = false
            onErrorCallback?.invoke()
        }

        override fun requireOidOnly(oid: String) {
            if (!listening) {
                return
            }
            // Unlike close and error, this leaves listening set, so a later close or error is
            // still delivered.
            onCancelCallback?.invoke()
        }

    }

}
