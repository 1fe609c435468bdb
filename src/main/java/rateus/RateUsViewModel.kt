/*
 * Holds the star score and four one-shot events that RateUsDialog posts and observes, so a button
 * tap is handled once by an observer rather than directly in the click listener.
 */
package rateus

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.viewmodel.ConsumableEvent

class RateUsViewModel : ViewModel() {
    var source = "navi"
    private val _modeLiveData = MutableLiveData<Int>(0)
    val modeLiveData = _modeLiveData

    /**
     * Follows the score, so the rate button counts as enabled once any star gives a value of 1 to
     * 5 and not for the initial 0.
     */
    private val _isRateEnabled = Transformations.map(modeLiveData) {
        it > 0
    }
    val isRateEnabled = _isRateEnabled

    private val _rateEvent = MutableLiveData<ConsumableEvent<Unit>>()
    val rateEvent = _rateEvent
    private val _closeEvent = MutableLiveData<ConsumableEvent<Boolean>>()
    val closeEvent = _closeEvent
    private val _feedbackEvent = MutableLiveData<ConsumableEvent<Unit>>()
    val feedbackEvent = _feedbackEvent
    private val _startEvent = MutableLiveData<ConsumableEvent<Unit>>()
    val startEvent = _startEvent

}
