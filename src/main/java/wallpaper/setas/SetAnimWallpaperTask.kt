/*
 * Extracts the animated wallpaper's zip on the IO dispatcher, then either publishes its config to
 * WallpaperConfigStore and fires the load event, or posts a failed SetAsResult.
 */
package wallpaper.setas

import android.content.Context
import app.viewmodel.ConsumableEvent
import app.zip.ZipFiles
import com.tallatro.wallpaper.data.model.AnimWallpaper
import com.tallatro.wallpaper.data.model.toAnimWallpaperConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import wallpaper.WallpaperConfigStore

/**
 * 设置动态壁纸的任务
 */
class SetAnimWallpaperTask(private val wallpaper: AnimWallpaper, private val viewModel: WallpaperSetAsViewModel, private val context: Context) {
    suspend fun run() {
        wallpaper.animImage.run {
            // Extraction runs on the IO dispatcher, and run suspends here until it finishes.
            val extractFile = withContext(Dispatchers.IO) {
                ZipFiles.extract(context, wallpaperZip)
            }
            if (extractFile.file != null) {
                val config = wallpaper.animImage.toAnimWallpaperConfig()
                // The store is written before the event, so an observer reacting to the event
                // reads the new config.
                WallpaperConfigStore.configStore.value = config
                viewModel.mutableLoadEvent.value = ConsumableEvent(Unit)
            } else {
                viewModel.mutableSetAsEvent.value =
                        ConsumableEvent(SetAsResult(false, true))
            }
        }
    }
}
