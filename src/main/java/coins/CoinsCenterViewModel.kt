package coins

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.coins.CoinItem
import app.coins.CoinListItem
import app.coins.CoinManager
import app.coins.FooterItem
import app.coins.HeaderItem
import app.coins.LoadingItem
import app.coins.ShareHelper
import app.coins.SectionItem2
import app.viewmodel.ConsumableEvent
import com.tallatro.wallpaper.data.model.coin.Task
import com.tallatro.wallpaper.data.source.WallpapersRepository
import kotlinx.coroutines.launch

/**
 * The coins center: its rows built from the repository's coin tasks, the balance, and the
 * events its rows and dialogs send to the screen. Its reward-ad rows read it as a ShareHelper.
 */
class CoinsCenterViewModel(private val wallpapersRepository: WallpapersRepository) : ShareHelper(wallpapersRepository) {
    var source = ""
    var extraBundle: Bundle? = null

    val items = MutableLiveData<List<CoinListItem>>()

    /** The coin balance. */
    val pointsFlow: LiveData<Int> = CoinManager.getBalance()

    /** When the daily reward was last claimed. */
    val firstCheckTimestampFlow: LiveData<Long> = wallpapersRepository.observeLastDailyCheckInTime()

    val purchaseRequestEvent = MutableLiveData<ConsumableEvent<String>>()
    val handlePurchaseResultEvent = MutableLiveData<ConsumableEvent<Boolean>>()
    val startObservePointsEvent = MutableLiveData<ConsumableEvent<Unit>>()
    val openSubscribeEvent = MutableLiveData<ConsumableEvent<Unit>>()
    val openTasksEvent = MutableLiveData<ConsumableEvent<Unit>>()
    val openRecordListEvent = MutableLiveData<ConsumableEvent<Unit>>()
    val openRuleEvent = MutableLiveData<ConsumableEvent<Unit>>()
    val requestReportEvent = MutableLiveData<ConsumableEvent<Unit>>()
    val errorEvent = MutableLiveData<ConsumableEvent<String>>()
    val openGluckyWalletEvent = MutableLiveData<ConsumableEvent<Unit>>()
    /** Coins an ad reward added, for the screen to show. */
    val adUpdatePointsEvent = MutableLiveData<ConsumableEvent<Int>>()
    /** Asks for the watch-video sheet with the coins it pays. */
    val watchVideoEvent = MutableLiveData<ConsumableEvent<Int>>()

    suspend fun loadData() {
        items.value = buildItems(wallpapersRepository.getCoinAcquisitionTasks())
    }

    /** Brings the check-in state up to date, then the balance. */
    suspend fun observeCoins() {
        wallpapersRepository.refreshDailyCheckInStatus()
        wallpapersRepository.refreshContinuousCheckInStatus()
        startObservePointsEvent.value = ConsumableEvent(Unit)
    }

    fun onPageResume() {
        CoinManager.loadBalance()
    }

    suspend fun refreshTasks() {
        wallpapersRepository.refreshCoinAcquisitionTasks()
        loadData()
    }

    /** Credits [coins] for the task way [way] (22: double reward). */
    fun setRewardCoins(coins: Int, way: Int) {
        viewModelScope.launch {
            CoinManager.saveCoins(coins, way)
        }
    }

    fun refreshCoins(coins: Int) {
        adUpdatePointsEvent.value = ConsumableEvent(coins)
    }

    companion object {
        /**
         * One row per task the list knows: 300 the 7-day check-in, 200 the daily reward, 100 the
         * watch-video task, 400 the lucky spin; the remove-ads row closes the list.
         */
        fun buildItems(tasks: List<Task>): List<CoinListItem> {
            val list = ArrayList<CoinListItem>()
            for (task in tasks) {
                when (task.type) {
                    300 -> list.add(SectionItem2(task.title, task.subTasks ?: emptyList()))
                    200 -> list.add(CoinItem(task.title, task.value))
                    100 -> list.add(HeaderItem(task.title))
                    400 -> list.add(LoadingItem)
                }
            }
            list.add(FooterItem)
            return list
        }
    }
}
