/*
 * Resolves the tag text colors, normal then selected, from resources on first use and caches them.
 */
package dialog

import androidx.core.content.ContextCompat
import com.tallatro.wallpaper.WallpaperApplication
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R

object TagColors {
    /**
     * Uses lazy in its default synchronized mode, so the colors are read only once, from the
     * application instance.
     */
    val tagTextColors = lazy(TagColorsProvider)

    private object TagColorsProvider : Function0<Pair<Int, Int>> {
        override fun invoke(): Pair<Int, Int> {
            val context = WallpaperApplication.instance
            val normalColor = ContextCompat.getColor(context, R.color.user_profile_tag_normal_text_color)
            val selectColor = ContextCompat.getColor(context, R.color.user_profile_tag_select_text_color)
            return normalColor to selectColor
        }
    }
}
