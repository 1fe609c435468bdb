package diy.edit

import com.tallatro.wallpaper.WallpaperApplication
import com.tallatro.wallpaper.data.model.diy.DiyUnlockSticker
import java.io.File
import wallpaper.util.ErrorLogger
import kotlin.io.readText

class GetUnlockStickerListCoroutine(private val viewModel: DiyEditSharedViewModel) {
    // Falls back to EMPTY when the file is missing, empty or cannot be parsed
    suspend operator fun invoke(): DiyUnlockSticker {
        return try {
            // Fixed file name inside the app's private filesDir.
            val file = File(viewModel.getApplication<WallpaperApplication>().filesDir, "unlock_sticker.json")
            if (file.exists()) {
                val json = file.readText()
                if (json.isNotEmpty()) {
                    // The view model's lazy gson is only built when there is text to parse.
                    val converter = viewModel.gson
                    converter.fromJson(json, DiyUnlockSticker::class.java)
                } else {
                    DiyUnlockSticker.EMPTY
                }
            } else {
                DiyUnlockSticker.EMPTY
            }
        } catch (e: Exception) {
            ErrorLogger.logError(e)
            DiyUnlockSticker.EMPTY
        }
    }
}
