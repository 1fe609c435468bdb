/*
 * Resizes the detail screen's ad layout to the native-ad height dimension each time this
 * no-argument function object is invoked.
 */
package app.wallpaper.detail

import com.tallatro.wallpaper.ui.detail.WallpaperDetailActivity
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import app.diy2.resetAdContainer

class AdHeightAction(private val activity: WallpaperDetailActivity) : () -> Unit {
    override fun invoke() {
        activity.binding.adLayout.resetAdContainer(R.dimen.diy_action_native_ad_height)
    }
}
