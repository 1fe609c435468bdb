/*
 * Fetches the server time and stores it as both the countdown and the config start time, then
 * passes the callback the remaining seconds from TimeUtils, converted to milliseconds.
 */
package app.ui.listeners2

import util.TimeUtils

/**
 * 开始幸运转盘倒计时
 *
 */
suspend inline fun startCountDownLuckySpinTime(viewModel: LuckyViewModel, crossinline callback: (Long) -> Unit) {
    val serverTime = viewModel.wallpapersRepository.getServerTime()
    viewModel.setCountDownTime(serverTime)
    val countDownSecond = TimeUtils.remainingSeconds(serverTime * 1000)
    viewModel.luckyConfig.startCountDownTime = serverTime
    callback.invoke(countDownSecond * 1000L)
}
