/*
 * Saves a video wallpaper into the cache directory under the file name taken from its URL. It then
 * passes the file URI to ToastHelper.show and posts the view model's apply event. Failures other
 * than cancellation post a failed SetAsResult whose second flag is false, unlike the parallax job.
 */
package wallpaper.setas

import android.content.Context
import android.net.Uri
import app.util.extractFileName
import app.helper.ToastHelper
import app.viewmodel.ConsumableEvent
import com.tallatro.wallpaper.data.model.VideoWallpaper
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import java.io.File

suspend fun CoroutineScope.VideoWallpaperSetJob(
  context: Context,
  wallpaper: VideoWallpaper,
  viewModel: WallpaperSetAsViewModel,
) {
  try {
    val appContext = context.applicationContext
    val name = wallpaper.videoUrl.extractFileName()
    val wallpaperFile = File(appContext.cacheDir, name)
    viewModel.saveWallpaperFile(wallpaper.videoUrl, context, wallpaperFile)
    val fileUri = Uri.fromFile(wallpaperFile)
    ToastHelper.show(context, 1, fileUri, 0)
    viewModel.mutableApplyEvent.value = ConsumableEvent(Unit)
  } catch (e: CancellationException) {
    throw e
  } catch (e: Exception) {
    viewModel.mutableSetAsEvent.value = ConsumableEvent(SetAsResult(false, false))
  }
}
