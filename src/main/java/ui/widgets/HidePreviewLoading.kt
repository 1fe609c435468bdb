/*
 * A no-argument callable that makes both the preview image and its loading bar invisible on the
 * given WallpaperPreviewLayout.
 */
package ui.widgets

import app.ads.AdUtils
import com.tallatro.wallpaper.ui.views.WallpaperPreviewLayout
import util.support.FunctionBase

class HidePreviewLoading(private val layout: WallpaperPreviewLayout) : FunctionBase<Unit>(0), Function0<Unit> {
    override fun invoke() {
        AdUtils.makeInvisible(layout.binding.imageView)
        AdUtils.makeInvisible(layout.binding.loadingBar)
    }
}
