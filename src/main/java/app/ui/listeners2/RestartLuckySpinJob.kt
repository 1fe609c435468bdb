/*
 * Resets the current lucky result: each grid cell's state goes to 0, the drawn list is cleared,
 * the countdown start is zeroed and a fresh server time is fetched. configSaved is set while this
 * runs, so a second call during the server-time load returns at once.
 */
package app.ui.listeners2

import com.tallatro.wallpaper.data.model.coin.LuckyResult

//一键重置 重刷数据用
class RestartLuckySpinJob(private val viewModel: LuckyViewModel) {

    suspend fun run() {
        if (viewModel.configSaved) return
        val temp = viewModel.luckyResultLive.value ?: return
        viewModel.configSaved = true
        val serverTime = viewModel.wallpapersRepository.getServerTime()
        val gridList = temp.luckyList
        // These cells are the same objects held by the previous result, so its items change as
        // well.
        gridList?.forEach {
            it.state = 0
        }
        val luckyResult = LuckyResult().apply {
            this.resetLucky = true
            this.configState = 0
            this.luckyList = gridList
            viewModel.setCountDownTime(serverTime)
            this.serverTime = serverTime
            this.startCountDownTime = 0L
            this.alreadyLotteryList = emptyList()
            this.luckNumber = viewModel.luckyConfig.luckNumber
            this.exemptAdNumber = viewModel.luckyConfig.exemptAdNumber
            this.exemptAdTime = viewModel.luckyConfig.exemptAdTime
        }
        viewModel.luckyResultLive.value = luckyResult
        viewModel.configSaved = false
    }
}
