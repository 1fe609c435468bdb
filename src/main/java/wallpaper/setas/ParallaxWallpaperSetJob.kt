/*
 * Downloads each element image of a parallax wallpaper into the cache directory concurrently. It
 * then saves a Parallax whose elements point at those local files through ParallaxSettings.saver
 * and posts the view model's result event. Any failure other than cancellation is posted as a
 * failed SetAsResult instead.
 */
package wallpaper.setas

import android.content.Context
import app.util.extractFileName
import app.viewmodel.ConsumableEvent
import com.kk.parallax3d.model.Element
import com.kk.parallax3d.model.Parallax
import com.tallatro.wallpaper.data.model.ParallaxWallpaper
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import parallax.settings.ParallaxSettings
import java.io.File

suspend fun CoroutineScope.ParallaxWallpaperSetJob(
  context: Context,
  wallpaper: ParallaxWallpaper,
  viewModel: WallpaperSetAsViewModel,
) {
  try {
    val appContext = context.applicationContext
    val elements = wallpaper.parallax.elements
    val newElements = ArrayList<Element>(elements.size)
    val cacheDir = appContext.cacheDir
    val jobs = mutableListOf<Deferred<Unit>>()
    elements.forEach {
      // Elements whose URLs yield the same file name share one cache file.
      val name = it.url.extractFileName()
      val file = File(cacheDir, name)
      jobs.add(async {
        viewModel.saveWallpaperFile(it.url, context, file)
      })
      // Each new element is built right away with its target file URI, before that download
      // finishes, which keeps the original order and offsets.
      newElements.add(Element(file.toURI().toString(), it.tx, it.ty))
    }
    // awaitAll throws if any download fails, so the save below runs only after every
    // saveWallpaperFile call has returned.
    jobs.awaitAll()
    val parallax = Parallax(bgColor = wallpaper.parallax.bgColor, elements = newElements)
    ParallaxSettings.saver.save(appContext, parallax)
    viewModel.mutableResultEvent.value = ConsumableEvent(Unit)
  } catch (e: CancellationException) {
    throw e
  } catch (e: Exception) {
    viewModel.mutableSetAsEvent.value = ConsumableEvent(SetAsResult(false, true))
  }
}
