/*
 * Validates a picked video and opens the DIY preview for it. The uri is turned into a path using
 * DiyStorage.videoDir, then accepted only if its extension is in BitmapSaver.videoExtensions and
 * the file is at most 20 MB; any failure shows a toast and stops. On success a DiyVideoWallpaper
 * and related values go into KeyValueStore and DiyPreviewActivity is launched.
 */
package ui.diy.action

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.lifecycleScope
import wallpaper.support.UiHelpers
import com.tallatro.wallpaper.data.model.diy.DiyVideoWallpaper
import com.tallatro.wallpaper.ui.diy.action.DiyActionActivity
import com.tallatro.wallpaper.ui.diy.preview.DiyPreviewActivity
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import wallpaper.support.launchSafely
import java.io.File
import kotlinx.coroutines.launch
import app.image.BitmapSaver
import storage.DiyStorage
import store.KeyValueStore
import app.ads.AppUtils

fun DiyActionActivity.goVideoPreviewActivity(uri: Uri) {
    // Runs on lifecycleScope, so the work is cancelled when the activity is destroyed.
    lifecycleScope.launch {
        val path = BitmapSaver.getPathFromUri(appContext, uri, DiyStorage.videoDir)
        var videoFormat = ""
        var available: Boolean
        // Any exception from the checks, such as reading the file length, ends in a generic
        // failure toast.
        try {
            val file = File(path)

            val name: String = AppUtils.nameOrDefault(path, "")
            if (name.isNotEmpty()) {
                // Takes the text after the last dot: clip.mp4 gives mp4; with no dot lastIndexOf
                // is -1, so the whole name is used.
                videoFormat = name.substring(name.lastIndexOf(".") + 1)
            }
            if (!BitmapSaver.videoExtensions.contains(videoFormat)) {
                UiHelpers.showToast(this@goVideoPreviewActivity, R.string.diy_action_select_video_format_fail)
                available = false
            } else if (file.length() <= 20971520L) {
                // 20 MB
                available = true
            } else {
                val tip: String = getString(R.string.diy_action_select_video_size_fail, 20)
                UiHelpers.showToast(this@goVideoPreviewActivity, tip)
                available = false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            UiHelpers.showToast(this@goVideoPreviewActivity, R.string.failed)
            available = false
        }
        if (!available) {
            return@launch
        }
        val wallpaper = DiyVideoWallpaper()
        // videoUrl points at the local file, while contentUri keeps the uri that was picked.
        wallpaper.videoUrl = Uri.fromFile(File(path)).toString()
        wallpaper.contentUri = uri.toString()

        intentLauncher.launchSafely(
            Intent(this@goVideoPreviewActivity, DiyPreviewActivity::class.java)
                .also {
                    // Values are stored in the also block before launchSafely runs and are handed
                    // over through KeyValueStore, not as intent extras.
                    KeyValueStore.put("source", source)
                    KeyValueStore.put("diy_type", 2)
                    KeyValueStore.put("diy_wallpaper", wallpaper)
                }
        )
    }
}
