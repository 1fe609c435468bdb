/*
 * Single-method callback that receives the integer result when the wheel stops.
 */
package app.lucky

/**
 * 转盘结束回调接口，onLuckyEnd(int) 传入一个整数结果。
 */
fun interface LuckyEndCallback {
    fun onLuckyEnd(orderId: Int)
}
