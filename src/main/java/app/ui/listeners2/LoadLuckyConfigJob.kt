/*
 * Builds the lucky-grid state for the view model from three sources loaded at the same time in the
 * caller's scope: the coin acquisition tasks, the server time and a local JSON config. Once all
 * three are awaited, the merge runs on the Default dispatcher. It takes the first type-400 task's
 * subtasks as the grid, applies the saved cell state and countdown, and posts a LuckyResult.
 * spinEnabledLive is raised at the start and lowered on each normal return. Offline, no tasks or
 * no grid subtasks each emit a ConsumableEvent on eventLive instead of a result.
 */
package app.ui.listeners2

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import app.viewmodel.ConsumableEvent
import com.tallatro.wallpaper.WallpaperApplication
import com.tallatro.wallpaper.data.model.coin.LuckyConfig
import com.tallatro.wallpaper.data.model.coin.LuckyResult
import com.tallatro.wallpaper.data.model.coin.Task
import com.tallatro.wallpaper.data.model.coin.syncTargetLuckyState
import com.tallatro.wallpaper.data.model.coin.toLuckyList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import util.TimeUtils
import java.io.File

//获取幸运grid
class LoadLuckyConfigJob(private val viewModel: LuckyViewModel) {

    /**
     * This is an extension on CoroutineScope, so the async blocks below are children of the
     * caller's scope. The direct value assignments before the dispatcher switch assume the caller
     * is on the main thread. Inside withContext the code uses postValue instead.
     */
    suspend fun CoroutineScope.run() {
        viewModel.spinEnabledLive.value = true
        val connectService = viewModel.getApplication<Application>().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        var activeNetwork: NetworkInfo?
        try {
            // A failure while reading the network state is handled the same way as having no
            // network.
            activeNetwork = connectService.activeNetworkInfo
        } catch (e: Exception) {
            activeNetwork = null
        }
        if (activeNetwork == null || !activeNetwork.isConnected) {
            viewModel.spinEnabledLive.value = false
            viewModel.eventLive.value = ConsumableEvent(Unit)
            return
        }
        // The three loads run at the same time, and nothing is merged until all three have been
        // awaited.
        val coroutineDeferred = async {
            viewModel.wallpapersRepository.getCoinAcquisitionTasks()
        }
        val coroutineDeferred2 = async {
            viewModel.wallpapersRepository.getServerTime()
        }
        val coroutineDeferred3 = async {
            withContext(Dispatchers.IO) {
                try {
                    // A missing file, a null parse result or an exception while reading or parsing
                    // all fall back to a default LuckyConfig, so the merge always has a config.
                    val luckyConfigFile = File(viewModel.getApplication<WallpaperApplication>().filesDir, "lucky_config.json")
                    if (luckyConfigFile.exists()) {
                        val readText2 = luckyConfigFile.readText()
                        viewModel.jsonConverter.fromJson(readText2, LuckyConfig::class.java)
                            ?: LuckyConfig()
                    } else {
                        LuckyConfig()
                    }

                } catch (jce: Exception) {
                    jce.printStackTrace()
                    LuckyConfig()
                }
            }
        }
        val coinAcquisitionTasks = coroutineDeferred.await()
        val serverTime = coroutineDeferred2.await()
        val luckyConfig = coroutineDeferred3.await()
        //数据合并 处理
        withContext(Dispatchers.Default) {
            if (coinAcquisitionTasks.isEmpty()) {
                viewModel.spinEnabledLive.postValue(false)
                viewModel.eventLive.postValue(ConsumableEvent(Unit))
                return@withContext
            }
            viewModel.setCountDownTime(serverTime)
            // Only the first task of type 400 is used, and its subtasks become the grid cells.
            val findSpContainer: Task? = coinAcquisitionTasks.firstOrNull { it.type == 400 }
            if (findSpContainer?.subTasks != null && findSpContainer.subTasks.isNotEmpty()) {
                val gridList = findSpContainer.subTasks.toLuckyList()
                // Saved cell states are applied only when the stored config has a luckyList.
                luckyConfig.luckyList?.let {
                    gridList.syncTargetLuckyState(it)
                }
                var countDownTime: Long = -1
                var startCountDownTime = luckyConfig.startCountDownTime
                val slotLevelList =
                    if (luckyConfig.configState == 1 && TimeUtils.isSameDay(serverTime * 1000, startCountDownTime * 1000)) {
                        countDownTime = TimeUtils.remainingSeconds(serverTime * 1000)
                        if (countDownTime > 0) {
                            countDownTime *= 1000
                            startCountDownTime = serverTime
                            1
                        } else {
                            0
                        }
                    } else {
                        0
                    }
                val luckyResult = LuckyResult().apply {
                    this.resetLucky = luckyConfig.isEmpty()
                    this.configState = slotLevelList
                    this.startCountDownTime = startCountDownTime
                    this.residueCountTime = countDownTime
                    this.serverTime = serverTime
                    this.alreadyLotteryList =  luckyConfig.alreadyLotteryList
                    this.luckyList = gridList
                    this.luckNumber = luckyConfig.luckNumber
                    this.exemptAdNumber = luckyConfig.exemptAdNumber
                    this.exemptAdTime = luckyConfig.exemptAdTime
                }
                viewModel.spinEnabledLive.postValue(false)
                viewModel.luckyResultLive.postValue(luckyResult)
            } else {
                viewModel.spinEnabledLive.postValue(false)
                viewModel.eventLive.postValue(ConsumableEvent(Unit))
            }
        }
    }
}
