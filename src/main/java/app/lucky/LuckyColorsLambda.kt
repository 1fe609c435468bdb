/*
 * Builds the wheel segment colors by parsing each string of the lucky_part_colors array with
 * Color.parseColor, keeping the array's order.
 */
package app.lucky

import android.graphics.Color
import com.tallatro.wallpaper.ui.coins.lucky.view.LuckyView
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R

/**
 * 从资源 lucky_part_colors 取字符串数组，解析为 ArrayList<Int> 返回。
 */
internal class LuckyColorsLambda(private val view: LuckyView) : Function0<ArrayList<Int>> {
    override fun invoke(): ArrayList<Int> {
        val res = view.mContext.getResources()
        val list = ArrayList<Int>()
        for (item in res.getStringArray(R.array.lucky_part_colors)) {
            // parseColor throws IllegalArgumentException on an unrecognized string; an empty array
            // yields an empty list.
            list.add(Color.parseColor(item))
        }
        return list
    }
}
