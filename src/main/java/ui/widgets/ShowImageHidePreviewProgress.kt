/*
 * A no-argument callable that shows the preview image and makes the loading bar invisible on the
 * given WallpaperPreviewLayout.
 */
package ui.widgets

import app.ads.AdUtils
import com.tallatro.wallpaper.ui.views.WallpaperPreviewLayout
import util.support.FunctionBase

class ShowImageHidePreviewProgress(private val layout: WallpaperPreviewLayout) : FunctionBase<Unit>(0), Function0<Unit> {
    override fun invoke() {
        AdUtils.showView(layout.binding.imageView)
        AdUtils.makeInvisible(layout.binding.loadingBar)
    }
}
