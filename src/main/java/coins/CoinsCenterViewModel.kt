package coins

import android.os.Bundle
import android.text.format.DateUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ad.RewardAdListener
import app.coins.CoinItem
import app.coins.CoinListItem
import app.coins.CoinManager
import app.coins.FooterItem
import app.coins.HeaderItem
import app.coins.LoadingItem
import app.coins.ShareHelper
import app.coins.SectionItem2
import app.viewmodel.ConsumableEvent
import com.tallatro.wallpaper.data.model.args.CoinMoreReportArgs
import com.tallatro.wallpaper.data.model.coin.Task
import com.tallatro.wallpaper.data.source.WallpapersRepository
import kotlinx.coroutines.launch
import prefs.SPUtils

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

    /** Days of the 7-day check-in done so far (the check-in row marks them). */
    val continuousCheckInDays: LiveData<Int> = wallpapersRepository.observeContinuousCheckInDays()

    val purchaseRequestEvent = MutableLiveData<ConsumableEvent<String>>()
    val handlePurchaseResultEvent = MutableLiveData<ConsumableEvent<Boolean>>()
    val startObservePointsEvent = MutableLiveData<ConsumableEvent<Unit>>()
    val openSubscribeEvent = MutableLiveData<ConsumableEvent<Unit>>()
    /** The rows are on screen: the coins center's native ad goes in among them. */
    val openTasksEvent = MutableLiveData<ConsumableEvent<Unit>>()
    /** The daily reward row: its reward ad (daily_coins_reward). */
    val openRecordListEvent = MutableLiveData<ConsumableEvent<Unit>>()
    /** The watch-video row: its reward ad (more_ad_coins_reward). */
    val openRuleEvent = MutableLiveData<ConsumableEvent<Unit>>()
    val requestReportEvent = MutableLiveData<ConsumableEvent<CoinMoreReportArgs>>()
    val errorEvent = MutableLiveData<ConsumableEvent<String>>()
    /** The lucky spin row. */
    val openGluckyWalletEvent = MutableLiveData<ConsumableEvent<Unit>>()
    /** Coins a task paid and the task's type, for the screen's reward dialog. */
    val adUpdatePointsEvent = MutableLiveData<ConsumableEvent<Pair<Int, Int>>>()
    /** Asks for the watch-video sheet with the coins it pays. */
    val watchVideoEvent = MutableLiveData<ConsumableEvent<Int>>()
    /** The check-in row: the 7-day check-in dialog, whose result this screen handles. */
    val showCheckInEvent = MutableLiveData<ConsumableEvent<Unit>>()
    /** The new-user reward (task 500) not shown yet, with its coins. */
    val newUserRewardEvent = MutableLiveData<ConsumableEvent<Int>>()

    private var tasks: List<Task> = emptyList()

    suspend fun loadData() {
        tasks = wallpapersRepository.getCoinAcquisitionTasks()
        items.value = buildItems(tasks)
        coins.value = taskValue(100)
        openTasksEvent.value = ConsumableEvent(Unit)
        // A source asking for coins (not enough to unlock) is offered the video at once.
        if (source == "unlock") watchVideoEvent.value = ConsumableEvent(taskValue(100))
        val newUser = taskValue(500)
        if (newUser > 0 && !SPUtils.getBoolean(KEY_NEW_USER_REWARD, false)) {
            SPUtils.put(KEY_NEW_USER_REWARD, true)
            newUserRewardEvent.value = ConsumableEvent(newUser)
        }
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

    /** Credits [coins] for the task way [way] (21: new-user reward, 22: double reward). */
    fun setRewardCoins(coins: Int, way: Int) {
        viewModelScope.launch {
            CoinManager.saveCoins(coins, way)
        }
    }

    /** After coins were credited: the balance is read again. */
    fun refreshCoins(coins: Int) {
        CoinManager.loadBalance()
    }

    fun onWatchVideoClick() {
        openRuleEvent.value = ConsumableEvent(Unit)
    }

    /** The daily reward is paid once a day. */
    fun onDailyRewardClick() {
        if (DateUtils.isToday(firstCheckTimestampFlow.value ?: 0L)) return
        openRecordListEvent.value = ConsumableEvent(Unit)
    }

    fun onCheckInClick() {
        showCheckInEvent.value = ConsumableEvent(Unit)
    }

    fun onLuckyClick() {
        openGluckyWalletEvent.value = ConsumableEvent(Unit)
    }

    fun onSubscribeClick() {
        openSubscribeEvent.value = ConsumableEvent(Unit)
    }

    /**
     * The check-in dialog (opened here with handle_result_outside) checked in: today's day of
     * the 7-day task is paid (way 20) and shown in the reward dialog.
     */
    fun continuousCheckIn() {
        if (DateUtils.isToday(wallpapersRepository.observeLastContinuousCheckInTime().value ?: 0L)) return
        val days = continuousCheckInDays.value ?: 0
        val coins = tasks.firstOrNull { it.type == 300 }?.subTasks?.getOrNull(days)?.value ?: return
        wallpapersRepository.continuousCheckIn()
        setRewardCoins(coins, 20)
        adUpdatePointsEvent.value = ConsumableEvent(coins to 300)
    }

    /** Hears a task's reward ad: a finished ad pays the task's coins and the reward dialog shows. */
    inner class TaskRewardListener(private val taskType: Int) : RewardAdListener() {
        override fun requireOid(oid: String) {
            if (!isRewarded) return
            isRewarded = false
            val coins = taskValue(taskType)
            if (taskType == 200) wallpapersRepository.dailyCheckIn()
            setRewardCoins(coins, WAY_AD_TASK)
            adUpdatePointsEvent.value = ConsumableEvent(coins to taskType)
        }
    }

    private fun taskValue(type: Int): Int = tasks.firstOrNull { it.type == type }?.value ?: 0

    companion object {
        private const val KEY_NEW_USER_REWARD = "new_user_reward_shown"

        /** The coin way the watch-video and daily reward ads are credited under. */
        const val WAY_AD_TASK = 24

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
