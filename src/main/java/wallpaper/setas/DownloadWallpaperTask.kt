/*
 * Fetches the image at url into a Glide-managed file, skipping the memory cache, and records the
 * request in the view model's pendingTasks before waiting on it.
 */
package wallpaper.setas

import android.content.Context
import com.bumptech.glide.Glide
import java.io.File

internal class DownloadWallpaperTask(
    private val context: Context,
    private val url: String,
    private val viewModel: WallpaperSetAsViewModel
) {

    suspend operator fun invoke(): File? {
        return try {
            val pendingTask = Glide.with(context)
                .asFile()
                .load(url)
                .skipMemoryCache(true)
                .submit()
            viewModel.pendingTasks.add(pendingTask)
            return pendingTask.get()
        } catch (e: Exception) {
            // Any exception, from loading or waiting, becomes a null result.
            null
        }
    }
}
