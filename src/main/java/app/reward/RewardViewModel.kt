package app.reward

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.viewmodel.ConsumableEvent

class RewardViewModel : ViewModel() {
    /**
     * Only this mutable source can post. Observers see the read-only rewardEvents.
     */
    private val rewardEventSource = MutableLiveData<ConsumableEvent<Unit>>()
    val rewardEvents: LiveData<ConsumableEvent<Unit>> = rewardEventSource
    var source = "unknown"
    val loadingState = MutableLiveData<Boolean>()

    /** The dialog's claim button: the reward event starts the coin animation and sends the result. */
    fun claim() {
        rewardEventSource.value = ConsumableEvent(Unit)
    }
}
