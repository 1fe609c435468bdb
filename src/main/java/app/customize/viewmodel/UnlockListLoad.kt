/*
 * Reads the gravity unlock list that SaveGravityUnlockJob writes, parsing the JSON with the view
 * model's Gson instance. It does blocking file reads, and the shown caller runs it on
 * Dispatchers.IO.
 */
package app.customize.viewmodel

import com.tallatro.wallpaper.WallpaperApplication
import com.tallatro.wallpaper.data.model.customize.CustomizeUnlock
import java.io.File
import wallpaper.util.ErrorLogger

class UnlockListLoad(private val viewModel: CustomizeViewModel) {
    operator fun invoke(): CustomizeUnlock {
        try {
            val localFile = File(viewModel.getApplication<WallpaperApplication>().filesDir, "customize_gravity_unlock.json")
            if (localFile.exists()) {
                val localJson = localFile.readText()
                if (localJson.isNotEmpty()) {
                    return viewModel.gson.fromJson(localJson, CustomizeUnlock::class.java)
                }
            }
        } catch (e: Exception) {
            ErrorLogger.logError(e)
        }
        // A missing or empty file, or a read or parse exception, which is logged, yields
        // CustomizeUnlock.EMPTY.
        return CustomizeUnlock.EMPTY
    }
}
