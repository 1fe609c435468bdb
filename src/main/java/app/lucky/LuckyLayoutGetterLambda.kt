/*
 * Calls LuckyLayout.createLazyValue with the captured layout on each invoke, not at construction.
 */
package app.lucky

import com.tallatro.wallpaper.ui.coins.lucky.view.LuckyLayout

/**
 * 供 LuckyLayout 延迟初始化使用：返回 LuckyLayout.createLazyValue(layout) 的结果。
 */
internal class LuckyLayoutGetterLambda(private val layout: LuckyLayout) : () -> Any? {
    override fun invoke(): Any? = LuckyLayout.createLazyValue(layout)
}
