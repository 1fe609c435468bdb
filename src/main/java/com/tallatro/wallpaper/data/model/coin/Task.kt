package com.tallatro.wallpaper.data.model.coin

import androidx.annotation.Keep
import checkin.SubTaskStatus

/**
 * The coin tasks (remote config or raw `coin_config`).
 */
@Keep
data class TaskConfig(val tasks: List<Task>? = null)

/**
 * One coin task. Type 300 holds the seven check-in days, 400 the lucky spin's cells; [value] is
 * the coins it pays.
 */
@Keep
data class Task(
    val type: Int = 0,
    val title: String = "",
    val value: Int = 0,
    val subTasks: List<Task>? = null,
) {
    @Transient var status: SubTaskStatus = SubTaskStatus.UnFinish
}

/**
 * One cell of the lucky spin: the coins it pays and whether it was drawn.
 */
@Keep
data class Lucky(
    val value: Int = 0,
    var state: Int = 0,
)

/**
 * The lucky spin as saved between runs (lucky_config.json).
 */
@Keep
class LuckyConfig {
    var luckyList: MutableList<Lucky>? = null
    var alreadyLotteryList: List<Int>? = null
    var startCountDownTime: Long = 0L
    var configState: Int = 0
    var luckNumber: Int = 0
    var exemptAdNumber: Int = 0
    var exemptAdTime: Long = 0L

    fun isEmpty(): Boolean = luckyList.isNullOrEmpty()
}

/**
 * What the lucky screen shows after loading or restarting the spin.
 */
class LuckyResult {
    var resetLucky: Boolean = false
    val isResetLucky: Boolean get() = resetLucky
    var configState: Int = 0
    var startCountDownTime: Long = 0L
    var residueCountTime: Long = -1L
    var serverTime: Long = 0L
    var alreadyLotteryList: List<Int>? = null
    var luckyList: MutableList<Lucky>? = null
    var luckNumber: Int = 0
    var exemptAdNumber: Int = 0
    var exemptAdTime: Long = 0L
}

/**
 * The cells of the spin, one per sub-task.
 */
fun List<Task>.toLuckyList(): MutableList<Lucky> = mapTo(ArrayList()) { Lucky(it.value, 0) }

/**
 * Takes over the drawn state of the saved cells, cell by cell.
 */
fun List<Lucky>.syncTargetLuckyState(saved: List<Lucky>) {
    forEachIndexed { index, lucky -> saved.getOrNull(index)?.let { lucky.state = it.state } }
}

/**
 * The weight of each cell in the draw: the more coins a cell pays, the rarer it is.
 */
fun List<Lucky>.toProbabilityList(): List<Number> = map { 1.0 / it.value.coerceAtLeast(1) }
