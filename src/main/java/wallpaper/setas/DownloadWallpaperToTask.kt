/*
 * Downloads the image at url through Glide into a cached file, records the request in
 * pendingTasks, then renames that file to target.
 */
package wallpaper.setas

import android.content.Context
import com.bumptech.glide.Glide
import java.io.File

internal class DownloadWallpaperToTask(
    private val context: Context,
    private val url: String,
    private val viewModel: WallpaperSetAsViewModel,
    private val target: File
) {

    suspend operator fun invoke() {
        val pendingTask = Glide.with(context)
            .asFile()
            .skipMemoryCache(true)
            .load(url)
            .submit()
        viewModel.pendingTasks.add(pendingTask)
        // Failures from get propagate to the caller.
        pendingTask.get().renameTo(target)
    }
}
