/*
 * Reads saved live-wallpaper unlock records from customize_live_unlock.json on the IO dispatcher
 * and copies them into the view model's itemUnlocks, then fires an action event. A missing file,
 * an empty file or a failed read or parse all give UnlockGroup.EMPTY, and failures are logged.
 */
package app.customize.viewmodel

import app.viewmodel.ConsumableEvent
import com.tallatro.wallpaper.WallpaperApplication
import com.tallatro.wallpaper.data.model.common.UnlockGroup
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import wallpaper.util.ErrorLogger

class LiveWallpaperGroupFetcher(private val viewModel: CustomizeViewModel) {

    suspend fun run() {
        val fileUnlock = withContext(Dispatchers.IO) {
            try {
                val file = File(viewModel.getApplication<WallpaperApplication>().filesDir, "customize_live_unlock.json")
                when {
                    !file.exists() -> UnlockGroup.EMPTY
                    else -> {
                        val value = file.readText()
                        if (value.isEmpty()) UnlockGroup.EMPTY else viewModel.gson.fromJson(value, UnlockGroup::class.java)
                    }
                }
            } catch (e: Exception) {
                ErrorLogger.logError(e)
                UnlockGroup.EMPTY
            }
        }
        // An empty result leaves the unlocks already in memory untouched instead of clearing them;
        // the event below fires either way.
        if (fileUnlock.list.isNotEmpty()) {
            viewModel.itemUnlocks.list.clear()
            viewModel.itemUnlocks.list.addAll(fileUnlock.list)
        }
        viewModel.actionEventData.value = ConsumableEvent(Unit)
    }
}
