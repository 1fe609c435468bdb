package app.coins

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ads2.AdManager
import app.viewmodel.ConsumableEvent
import com.tallatro.wallpaper.data.source.WallpapersRepository
import kotlinx.coroutines.launch

/**
 * View model of the reward-ad rows (ad title, icon title unlock): whether the coins reward ad is
 * ready, the coins a watched video pays, and the events the rows send.
 */
open class ShareHelper(val repository: WallpapersRepository) : ViewModel() {
    val adAvailable = MutableLiveData(AdManager.isAdReady("ad_coins_reward"))
    val coins = MutableLiveData<Int>()
    val noNetworkEvent = MutableLiveData<ConsumableEvent<Unit>>()
    val consumableEvent = MutableLiveData<ConsumableEvent<Unit>>()
    var isShowingAd = false
    var sourceName = ""
    var orderId: String? = null

    init {
        // The coins a watched video pays (the watch-video task, type 100).
        viewModelScope.launch { coins.value = repository.getCoinAcquisitionTasks().firstOrNull { it.type == 100 }?.value ?: 0 }
    }
}
