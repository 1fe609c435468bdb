package wallpaper.support

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.bumptech.glide.Glide
import java.io.File

/**
 * Downloads an image by URL through Glide into a file and decodes it. Blocks on the returned
 * future, so it must run off the main thread.
 */
class ImageDownloadTask(
    private val context: Context,
    private val url: String
) {

    suspend fun download(): Bitmap? {
        return try {
            val future = Glide.with(context).asFile()
                .skipMemoryCache(true).load(url).submit()
            // future.get() blocks until the download finishes. A null file returns null, and
            // decodeFile also returns null for undecodable data.
            val imagePath = (future.get() as File?)?.absolutePath ?: return null
            BitmapFactory.decodeFile(imagePath)
        } catch (e: Exception) {
            null
        }
    }
}
