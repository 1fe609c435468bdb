/*
 * Supplies the enabled and disabled circle bitmaps for LuckyLayout, decoding both drawables from
 * the layout's resources each time it is invoked.
 */
package app.lucky

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.tallatro.wallpaper.ui.coins.lucky.view.LuckyLayout
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R

/**
 * invoke() 时用 BitmapFactory.decodeResource 解码 ic_lucky_circle_enabled / ic_lucky_circle_disabled，
 * 返回 Pair(enabledBitmap?, disabledBitmap?)。
 */
internal class LuckyBitmapsLambda(private val layout: LuckyLayout) : () -> Pair<Bitmap?, Bitmap?> {
    override fun invoke(): Pair<Bitmap?, Bitmap?> {
        // decodeResource returns null when a drawable cannot be decoded, hence the nullable
        // members of the pair.
        val enabled = BitmapFactory.decodeResource(layout.resources, R.drawable.ic_lucky_circle_enabled)
        val disabled = BitmapFactory.decodeResource(layout.resources, R.drawable.ic_lucky_circle_disabled)
        return Pair(enabled, disabled)
    }
}
