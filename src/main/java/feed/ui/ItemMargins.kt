/*
 * Computes three horizontal margin Rects once, on first read, from one dimension unit u: left and
 * right of (4u, u), (u, 2u) and (u, u), with zero top and bottom.
 */
package feed.ui

import android.graphics.Rect
import com.tallatro.wallpaper.WallpaperApplication
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R

/**
 * 我的壁纸的三种模块的 Margin 配置
 *
 * @property itemMargins left top right bottom 的 Rect 的 triple
 */
object ItemMargins {

    private class MarginsFactory : () -> Triple<Rect,Rect,Rect>{
        override fun invoke(): Triple<Rect, Rect, Rect> {
            return WallpaperApplication.instance.resources.getDimensionPixelSize(
                R.dimen.main_me_recycler_child_margin_space
            ).run {
                Triple(
                    Rect(this * 4, 0, this, 0),
                    Rect(this, 0, this * 2, 0),
                    Rect(this, 0, this, 0)
                )
            }
        }
    }

    /**
     * The default synchronized lazy runs the factory once, so every caller shares the same Rect
     * objects.
     */
    private val itemMarginsLazy = lazy(MarginsFactory())

    val itemMargins: Triple<Rect, Rect, Rect>
        get() {
            return itemMarginsLazy.value
        }
}
