/*
 * Downloads a gravity wallpaper's background and tile images and builds physics box elements from
 * the local copies. All downloads start at once in the caller's scope and are then awaited, the
 * background first and the tiles in list order. A failed download makes its await throw, so no
 * result is returned.
 */
package wallpaper.setas

import android.content.Context
import androidx.core.net.toUri
import com.tallatro.wallpaper.data.model.GravityWallpaper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal class GravityWallpaperDownloader(
    private val gravityWallpaper: GravityWallpaper,
    private val context: Context,
) {

    /**
     * 下载重力墙纸（包含背景和图块图片），成功返回 [com.tallatro.jbox2d.BoxElements]。
     */
    suspend fun download(scope: CoroutineScope): com.tallatro.jbox2d.BoxElements {
        val gi = gravityWallpaper.gravityImage
        val elements = gi.elements
        val bgTask = scope.async { gi.bgUrl.downloadTo(context) }
        val eTasks = elements.map { e -> scope.async { e.url.downloadTo(context) } }

        val bgFile = bgTask.await()
        // The background keeps the downloaded value's string form, while tiles below are turned
        // into Uri strings.
        val dReplaceBg = bgFile.toString()

        val mElements = ArrayList<com.tallatro.jbox2d.Element>(elements.size)
        for (i in elements.indices) {
            val e = elements[i]
            val f = eTasks[i].await()
            val eReplaceUrl = f.toUri().toString()
            // Density and shape come unchanged from the source element.
            mElements += com.tallatro.jbox2d.Element(eReplaceUrl, e.density, e.shape)
        }

        return com.tallatro.jbox2d.BoxElements(gi.bgColor, dReplaceBg, mElements)
    }
}
