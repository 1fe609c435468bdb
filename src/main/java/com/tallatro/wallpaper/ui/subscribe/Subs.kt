/*
 * One subscription offer; isActive is true only when active equals 1.
 */
package com.tallatro.wallpaper.ui.subscribe

import androidx.annotation.Keep

@Keep
data class Subs(
    val period: Int,
    val sku: String,
    val price: String,
    val active: Int // 1启用，0关闭
) {

    fun isActive(): Boolean = active == 1

}
