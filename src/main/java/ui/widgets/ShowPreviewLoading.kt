/*
 * A no-argument callable that shows both the preview image and the loading bar on the given
 * WallpaperPreviewLayout.
 */
package ui.widgets

import app.ads.AdUtils
import com.tallatro.wallpaper.ui.views.WallpaperPreviewLayout
import util.support.FunctionBase

class ShowPreviewLoading(private val layout: WallpaperPreviewLayout) : FunctionBase<Unit>(0), Function0<Unit> {
    override fun invoke() {
        AdUtils.showView(layout.binding.imageView)
        AdUtils.showView(layout.binding.loadingBar)
    }
}
