/*
 * Upserts one live-wallpaper unlock record. It loads the stored group on the IO dispatcher,
 * replaces any record with the same key by the given one at the end of the list, and writes the
 * whole group back as JSON.
 */
package app.customize.viewmodel

import com.tallatro.wallpaper.WallpaperApplication
import com.tallatro.wallpaper.data.model.common.ItemUnlock
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveLiveUnlockItemJob(private val viewModel: CustomizeViewModel, private val unlock: ItemUnlock) {
    suspend operator fun invoke() {
        try {
            val liveUnlocks = withContext(Dispatchers.IO) { LiveUnlockGroupLoader(viewModel).invoke() }
            val list = liveUnlocks.list
            list.removeAll { it.key == unlock.key}
            list.add(unlock)
            val file = File(viewModel.getApplication<WallpaperApplication>().filesDir, "customize_live_unlock.json")
            val json: String = viewModel.gson.toJson(liveUnlocks)
            file.writeText(json)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
