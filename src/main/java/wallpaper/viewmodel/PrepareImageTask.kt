/*
 * Runs as a suspend function on a caller's scope. The blocking download and the file copy run on
 * the IO dispatcher. Back on the calling context, a failure posts a message, and callback runs
 * with the uri, or with null on failure.
 */
package wallpaper.viewmodel

import android.content.Context
import android.net.Uri
import app.viewmodel.ConsumableEvent
import com.bumptech.glide.Glide
import com.tallatro.wallpaper.data.model.diy.ImageItem
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import wallpaper.util.ErrorLogger

/**
 * Downloads the chosen background [image] into the DIY temp folder and hands its file uri to
 * [callback]; null when the download fails.
 */
class PrepareImageTask(
    private val image: ImageItem,
    private val callback: (Uri?) -> Unit,
    private val viewModel: WallpapersViewModel,
    private val appContext: Context,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Any exception, including one from createFile, becomes a null uri and does not escape.
        val uri = withContext(Dispatchers.IO) {
            try {
                // submit().get() blocks until Glide has the file in its disk cache, so it must
                // stay off the main thread.
                val cached = Glide.with(appContext).downloadOnly().load(image.url).submit().get()
                val file = ErrorLogger.createFile("bg_")
                cached.copyTo(file, overwrite = true)
                Uri.fromFile(file)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
        // Set before callback, which still runs with null so the caller can close its loading
        // state.
        if (uri == null) {
            viewModel.mutableEvents.value = ConsumableEvent(appContext.getText(R.string.failed))
        }
        callback(uri)
    }
}
