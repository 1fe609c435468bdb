/*
 * Exposes the charge guide's one-shot values as LiveData, each wrapped in a ConsumableEvent.
 */
package app.dialog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.viewmodel.ConsumableEvent
import com.tallatro.wallpaper.data.model.args.CoinRewardArgs

class ChargeGuideViewModel : ViewModel() {

    private val _enabled: MutableLiveData<ConsumableEvent<Boolean>> = MutableLiveData()
    val enabled: MutableLiveData<ConsumableEvent<Boolean>> = _enabled

    private val _rewardCode: MutableLiveData<ConsumableEvent<Int>> = MutableLiveData()
    val rewardCode: MutableLiveData<ConsumableEvent<Int>> = _rewardCode

    private val _rewardArgs = MutableLiveData<ConsumableEvent<CoinRewardArgs>>()
    val rewardArgs: MutableLiveData<ConsumableEvent<CoinRewardArgs>> = _rewardArgs

    /**
     * LiveData.setValue must run on the main thread, and observers are notified before it returns.
     */
    fun postEnabled(enable: Boolean) = _enabled.setValue(ConsumableEvent(enable))

    fun postZeroReward() = _rewardCode.setValue(ConsumableEvent(0))
}
