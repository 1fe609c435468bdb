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
import json.JsonConverter
import kotlinx.coroutines.launch
import wallpaper.support.CoroutineErrorHandler
import util.isReady
import app.viewmodel.ConsumableEvent

/**
 * Holds the lucky spin state; the config load starts as soon as the model is created.
 */
class LuckyViewModel(application: Application, val wallpapersRepository: WallpapersRepository) : AndroidViewModel(application) {

    private val _spinEnabled = MutableLiveData<Boolean>()

    val spinEnabled: LiveData<Boolean> = _spinEnabled

    private val _event = MutableLiveData<ConsumableEvent<Unit>>()

    val event: LiveData<ConsumableEvent<Unit>> = _event

    private val _luckyResult = MutableLiveData<LuckyResult>()

    val luckyResult: LiveData<LuckyResult> = _luckyResult

    var record: Lucky? = null

    /** 转盘配置数据*/
    val luckyConfig = LuckyConfig()

    /** 倒计时时间 ps:毫秒(ms) */
    var countDownMillis = 0L

    var spinAvailable = false

    var isLuckyRunning = false

    val jsonConverter = JsonConverter()

    var isConfigReady = false

    init {
        // Cleared before the load job launches; errors thrown in that job go to
        // CoroutineErrorHandler.
        isReady = false
        viewModelScope.launch(
            CoroutineErrorHandler,
            block = LoadLuckyConfigJob(this@LuckyViewModel))
    }

    /**
     * Drops the record and the running flag when the model is discarded.
     */
    override fun onCleared() {
        record = null
        isLuckyRunning = false
    }

    /** 设置倒计时时间，返回传入的值*/
    fun setCountDownTime(
            value: Long) = value.also {
        // The input is in seconds: 60 stores 60000 ms.
        countDownMillis = 1000L * it
    }
}
