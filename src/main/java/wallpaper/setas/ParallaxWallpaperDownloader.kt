/*
 * Downloads every parallax element image at once in the caller's scope and rebuilds the parallax
 * model with local paths. Results are awaited by index, so output order matches input order. A
 * failed download makes its await throw.
 */
package wallpaper.setas

import android.content.Context
import com.tallatro.wallpaper.data.model.ParallaxWallpaper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal class ParallaxWallpaperDownloader(
    private val parallaxWallpaper: ParallaxWallpaper,
    private val context: Context,
) {

    /**
     * 下载 Parallax 所有元素图片，返回带本地路径的 [com.kk.parallax3d.model.Parallax] 实例。
     */
    suspend fun download(scope: CoroutineScope): com.kk.parallax3d.model.Parallax {
        val source = parallaxWallpaper.parallax
        val elements = source.elements
        val tasks = elements.map { e -> scope.async { e.url.downloadTo(context) } }

        val newElements = ArrayList<com.kk.parallax3d.model.Element>(elements.size)
        for (i in elements.indices) {
            val e = elements[i]
            val f = tasks[i].await()
            // Each element keeps its tx and ty offsets.
            newElements += com.kk.parallax3d.model.Element(f.toString(), e.tx, e.ty,)
        }

        return com.kk.parallax3d.model.Parallax(parallaxWallpaper.parallax.bgColor, newElements)
    }
}
