package coroutine

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Loads the image at [url] (web address, file or content uri) as a bitmap off the main thread; null when it fails. */
suspend fun downloadImage(context: Context, url: String): Bitmap? = withContext(Dispatchers.IO) {
    try {
        Glide.with(context.applicationContext).asBitmap().load(url).submit().get()
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
