/*
 * Holds the state of the lucky spin screen: LiveData for spin enablement, one-shot events and the
 * spin result, plus the config, countdown and flags that the helper functions in this package read
 * and write. Construction clears configSaved and starts loading at once through LoadLuckyConfigJob
 * in viewModelScope, and later reloads go through loadData. saveLuckyConfigToCache and
 * startCountDownLuckySpinTime take this model as their argument and work on its public fields.
 */
package app.ui.listeners2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tallatro.wallpaper.data.model.coin.Lucky
import com.tallatro.wallpaper.data.model.coin.LuckyConfig
import com.tallatro.wallpaper.data.model.coin.LuckyResult
import com.tallatro.wallpaper.data.source.WallpapersRepository
import com.google.gson.Gson
import kotlinx.coroutines.launch
import wallpaper.support.CoroutineErrorHandler
import app.viewmodel.ConsumableEvent

class LuckyViewModel(application: Application, val wallpapersRepository: WallpapersRepository) : AndroidViewModel(application) {

    val spinEnabledLive = MutableLiveData<Boolean>()

    val spinEnabled: LiveData<Boolean> = spinEnabledLive

    val eventLive = MutableLiveData<ConsumableEvent<Unit>>()

    val event: LiveData<ConsumableEvent<Unit>> = eventLive

    val luckyResultLive = MutableLiveData<LuckyResult>()

    val luckyResult: LiveData<LuckyResult> = luckyResultLive

    var lucky: Lucky? = null

    /** 转盘配置数据*/
    val luckyConfig = LuckyConfig()

    /** 倒计时时间 ps:毫秒(ms) */
    var countDownMillis = 0L

    var spinAvailable = false

    var luckyRunning = false

    val jsonConverter = Gson()

    var configSaved = false

    init {
        configSaved = false
        loadData()
    }

    /** Loads the spin config; the activity's retry calls it again. */
    fun loadData() {
        viewModelScope.launch(CoroutineErrorHandler) {
            with(LoadLuckyConfigJob(this@LuckyViewModel)) { run() }
        }
    }

    /**
     * Drops the lucky record and the running flag when the model is discarded.
     */
    override fun onCleared() {
        lucky = null
        luckyRunning = false
    }

    /** 设置倒计时时间，返回传入的值*/
    fun setCountDownTime(
            value: Long) = value.also {
        // The argument is multiplied by 1000 before it is stored, while the unchanged argument is
        // returned, so a value of 5 leaves countDownMillis at 5000 and the call returns 5.
        countDownMillis = 1000L * it
    }
}
