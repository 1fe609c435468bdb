package app.dialog

import androidx.lifecycle.e0_2
import androidx.lifecycle.s_2
import app.viewmodel.ConsumableEvent
import com.tallatro.wallpaper.data.model.args.CoinRewardArgs

class ChargeGuideViewModel : e0_2() {

    private val _enabled: s_2<ConsumableEvent<Boolean>> = s_2()
    /**
     * The public property is the same object as the private one.
     */
    val enabled: s_2<ConsumableEvent<Boolean>> = _enabled

    private val _rewardCode: s_2<ConsumableEvent<Int>> = s_2()
    val rewardCode: s_2<ConsumableEvent<Int>> = _rewardCode

    private val _rewardArgs = s_2<ConsumableEvent<CoinRewardArgs>>()
    val rewardArgs: s_2<ConsumableEvent<CoinRewardArgs>> = _rewardArgs

    fun postEnabled(enable: Boolean) = _enabled.j(ConsumableEvent(enable))

    /**
     * Posts the reward code 0 through rewardCode.
     */
    fun postZeroReward() = _rewardCode.j(ConsumableEvent(0))
}
