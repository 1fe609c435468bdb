/*
 * Handles an image picked from the album: saves it with BitmapSaver, checks the saved file, then
 * either opens the crop screen or hands the saved path to the bridge callback. Errors from the
 * check are shown as a toast on the UI thread.
 */
package diy.imagepick

import wallpaper.support.launchSafely
import android.net.Uri
import app.diy2.verifyImageFile
import com.tallatro.wallpaper.ui.diy.crop.CropActivity
import com.tallatro.wallpaper.ui.diy.utils.DiyGetImageBridge
import app.image.BitmapSaver
import kotlinx.coroutines.CoroutineScope
import outputfiles.createOutputUri
import wallpaper.support.UiHelpers

class AlbumResultCoroutine(private val bridge: DiyGetImageBridge, private val sourceUri: Uri) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val appContext = bridge.activity.applicationContext
        val savedImagePath = BitmapSaver.saveBitmap(appContext, sourceUri, app.diy2.dataSelectionColumns)

        // Verification errors are reported on the UI thread
        val onVerificationError = { errorMessage: String ->
            bridge.activity.runOnUiThread { UiHelpers.showToast(bridge.activity, errorMessage) }
        }

        // A failed check stops here, so neither the crop screen nor the callback runs.
        if (appContext.verifyImageFile(savedImagePath, onVerificationError)) {
            if (bridge.cropEnabled) {
                val destinationUri = createOutputUri()
                // Cropping starts from the picked URI rather than the saved copy and writes to a
                // new output URI.
                val intent = CropActivity.createIntent(
                    bridge.activity,
                    bridge.source,
                    bridge.buttonText,
                    sourceUri,
                    destinationUri,
                    null,
                    null
                )
                bridge.cropLauncher.launchSafely(intent)
            } else {
                val resultUri = Uri.parse(savedImagePath)
                // The same URI fills both callback arguments, and a null callback skips the call.
                bridge.callback?.invoke(resultUri, resultUri)
            }
        }
    }
}
