package app.customize.viewmodel

import com.tallatro.wallpaper.WallpaperApplication
import com.tallatro.wallpaper.data.model.common.UnlockGroup
import wallpaper.util.ErrorLogger
import java.io.File

/**
 * Reads the live wallpaper unlocks from customize_live_unlock.json; a missing, empty or unreadable
 * file gives a new empty group, so callers may add to it.
 */
class LiveUnlockGroupLoader(private val viewModel: CustomizeViewModel) {
    operator fun invoke(): UnlockGroup {
        try {
            val file = File(viewModel.getApplication<WallpaperApplication>().filesDir, "customize_live_unlock.json")
            if (file.exists()) {
                val json = file.readText()
                if (json.isNotEmpty()) {
                    return viewModel.gson.fromJson(json, UnlockGroup::class.java)
                }
            }
        } catch (e: Exception) {
            ErrorLogger.logError(e)
        }
        return UnlockGroup(ArrayList())
    }
}
