/*
 * Exposes the continuous check-in task and today's check-in status to the UI as LiveData chains
 * rooted in the repository. The forceUpdate flag feeds a switchMap that, when true, launches a
 * repository refresh and then observes the stored task list. continuousTask, taskTitle and
 * subTasks are derived from that list, while isCheckedInToday and checkInMainState come from the
 * last check-in time. Setting the flag in init means the chain refreshes once the first time it is
 * observed.
 */
package app.observe

import android.text.format.DateUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.coins.CoinManager
import app.viewmodel.ConsumableEvent
import com.tallatro.wallpaper.data.model.coin.Task
import com.tallatro.wallpaper.data.source.WallpapersRepository
import kotlinx.coroutines.launch

class ContinuousCheckInViewModel(
    private val wallpapersRepository: WallpapersRepository
) : ViewModel() {

    private val forceUpdate = MutableLiveData(false)

    /**
     * Each true value launches a refresh in viewModelScope without waiting for it and switches to
     * the repository's task stream, which updates when the refresh lands; distinctUntilChanged
     * drops repeated equal lists.
     */
    private val tasks: LiveData<List<Task>> = forceUpdate.switchMap { forceUpdate ->
        if (forceUpdate) {
            viewModelScope.launch {
                wallpapersRepository.refreshCoinAcquisitionTasks()
            }
        }
        wallpapersRepository.observeCoinAcquisitionTasks().distinctUntilChanged()
    }

    // Type 300 marks the continuous check-in task
    val continuousTask: LiveData<Task?> = tasks.map { it.firstOrNull { task -> task.type == 300 } }

    val taskTitle: LiveData<String> = continuousTask.map { it?.title ?: "" }
    val subTasks = continuousTask.map { it?.subTasks ?: emptyList() }
    /**
     * isToday is evaluated only when the repository emits a new time, so a true value stays true
     * past midnight until the next emission.
     */
    val isCheckedInToday: LiveData<Boolean> = wallpapersRepository.observeLastContinuousCheckInTime().map { millis -> DateUtils.isToday(millis) }
    val continuousCheckInDays = wallpapersRepository.observeContinuousCheckInDays()

    private val _checkInDays = MutableLiveData(0)
    /** The balance the dialog's coin view shows. */
    val checkInDays: LiveData<Int> = CoinManager.getBalance()

    private val _coinsEvent = MutableLiveData<ConsumableEvent<Int>>()
    val coinsEvent = _coinsEvent

    private val _checkInEvent = MutableLiveData<ConsumableEvent<Unit>>()
    val checkInEvent = _checkInEvent

    private val _errorEvent = MutableLiveData<ConsumableEvent<Unit>>()
    val errorEvent = _errorEvent

    private val _toastEvent = MutableLiveData<ConsumableEvent<Unit>>()
    val toastEvent = _toastEvent

    var pendingCount = 0

    var hasLoaded = false

    init {
        forceUpdate.value = true
    }

    val repository: WallpapersRepository get() = wallpapersRepository

    /** The coins of the day being checked in, set when its check-in starts. */
    val rewardCoins = MutableLiveData<Int>()

    /** The check-in button's state: today's check-in still open or done. */
    val checkInMainState: LiveData<CheckState> = isCheckedInToday.map { checked ->
        if (checked) CheckState.Checked else CheckState.Pending
    }

    /**
     * checkInMainState produces only Pending and Checked; Grant and Else are never set in this
     * class.
     */
    enum class CheckState { Pending, Checked, Grant, Else }
}
