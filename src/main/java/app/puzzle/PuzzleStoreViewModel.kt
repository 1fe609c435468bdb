package app.puzzle

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.viewmodel.ConsumableEvent
import com.tallatro.wallpaper.data.model.puzzle.StoreItem
import com.tallatro.wallpaper.data.model.puzzle.StoreRewardState

/**
 * Shared by the puzzle screen and its store sheet: what the sheet bought and what the screen's
 * reward ads granted.
 */
class PuzzleStoreViewModel : ViewModel() {
    /** The coins a purchase in the store cost. */
    val reward = MutableLiveData<ConsumableEvent<Int>>()
    val purchase = MutableLiveData<Boolean>()
    val purchaseInfo = MutableLiveData<Any>()
    /** The outcome of a reward ad asked for by the store. */
    val rewardState = MutableLiveData<ConsumableEvent<StoreRewardState>>()
    val lifeItems = MutableLiveData<StoreItem>()
    val hintItems = MutableLiveData<StoreItem>()
}
