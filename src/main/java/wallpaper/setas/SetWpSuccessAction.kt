/*
 * Callable action that shows the feed native ad for the given activity.
 */
package wallpaper.setas

import ad.WallpaperFeedNative
import com.tallatro.wallpaper.ui.setas.SetWpSuccessActivity

internal class SetWpSuccessAction(
    private val activity: SetWpSuccessActivity,
) : () -> Unit {
    override fun invoke() {
        WallpaperFeedNative.show(activity)
    }
}
