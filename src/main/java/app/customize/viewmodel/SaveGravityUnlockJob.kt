/*
 * Records that the current wallpaper used a gravity item. It loads the stored unlock list on the
 * IO dispatcher through UnlockListLoad, adds or updates the entry whose URL matches the gravity
 * thumbnail, and rewrites the whole list to the file that loader reads.
 */
package app.customize.viewmodel

import com.tallatro.wallpaper.WallpaperApplication
import com.tallatro.wallpaper.data.model.customize.CustomizeGravity
import com.tallatro.wallpaper.data.model.customize.CustomizeUnlockItem
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import wallpaper.util.ErrorLogger

class SaveGravityUnlockJob(private val viewModel: CustomizeViewModel, private val gravity: CustomizeGravity) {
    suspend operator fun invoke() {
        try {
            val gravityUnlock = withContext(Dispatchers.IO) { UnlockListLoad(viewModel).invoke() }
            val list = gravityUnlock.list
            var item = list.firstOrNull { it.url == gravity.thumbUrl }
            if (item == null) {
                item = CustomizeUnlockItem(gravity.thumbUrl, gravity.state, mutableListOf(viewModel.wallpaperLiveData.value?.key ?: ""))
                list.add(item)
            } else {
                val key = viewModel.wallpaperLiveData.value?.key ?: ""
                // Removing the key before adding it keeps each wallpaper key at most once per item
                // and moves it to the end of the list.
                item.keys.removeAll { it == key }
                item.keys.add(key)
            }
            val file = File(viewModel.getApplication<WallpaperApplication>().filesDir, "customize_gravity_unlock.json")
            val json: String = viewModel.gson.toJson(gravityUnlock)
            file.writeText(json)
        } catch (e: Throwable) {
            e.printStackTrace()
            ErrorLogger.logError(e)
        }
    }
}
