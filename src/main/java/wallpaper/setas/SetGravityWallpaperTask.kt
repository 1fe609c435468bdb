/*
 * Downloads a gravity wallpaper's background and element images concurrently into the app cache on
 * the IO dispatcher. It then builds a BoxElements that points at the local file URIs, stores it in
 * WallpaperSettings and fires the status event.
 */
package wallpaper.setas

import android.content.Context
import app.settings.WallpaperSettings
import app.util.extractFileName
import app.viewmodel.ConsumableEvent
import com.tallatro.jbox2d.BoxElements
import com.tallatro.jbox2d.Element
import com.tallatro.wallpaper.data.model.GravityWallpaper
import java.io.File
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * 设置重力壁纸的任务
 */
class SetGravityWallpaperTask(private val viewModel: WallpaperSetAsViewModel, private val context: Context, private val wallpaper: GravityWallpaper) {
    suspend fun run() {

        val gravityConfig = withContext(Dispatchers.IO) {
            val cacheDir = context.applicationContext.cacheDir
            wallpaper.gravityImage.run {
                val elements = ArrayList<Element>(this.elements.size)
                val tasks = ArrayList<Deferred<*>>()
                // Cache paths depend only on the URL's extracted file name, so URLs that share a
                // name map to one file.
                val bgPathUrl = File(cacheDir, bgUrl.extractFileName())
                // 下载在 withContext 的作用域内并发进行，返回前会等待全部完成
                tasks.add(this@withContext.async {
                    viewModel.saveWallpaperFile(
                        bgUrl,
                        context,
                        bgPathUrl
                    )
                })
                this.elements.forEach {
                    val elementFileUrl = File(cacheDir, it.url.extractFileName())
                    tasks.add(this@withContext.async {
                        viewModel.saveWallpaperFile(it.url, context, elementFileUrl)
                    })
                    // Each Element gets the local file URI and keeps its source order. The file
                    // may still be downloading at this point, but it exists once withContext
                    // returns.
                    elements.add(
                        Element(
                            elementFileUrl.toURI().toString(),
                            it.density,
                            it.shape
                        )
                    )
                }

                BoxElements(
                    bgColor,
                    bgPathUrl.toURI().toString(),
                    elements
                )
            }
        }
        // If any download coroutine throws, withContext rethrows and neither line runs. Settings
        // are written before the event, so its observers read the new elements.
        WallpaperSettings.elements = gravityConfig
        viewModel.mutableStatusEvent.value = ConsumableEvent(Unit)
    }
}
