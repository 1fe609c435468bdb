/*
 * Turns a bitmap crop result into an activity result for the caller, then closes the picture crop
 * screen.
 */
package app.crop

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.yalantis.ucrop.callback.BitmapCropCallback
import com.tallatro.wallpaper.ui.diy.crop.CropPictureActivity

class CropPictureResultListener(private val activity: CropPictureActivity) :
    BitmapCropCallback {
    override fun onCropFailure(t: Throwable) {
        // A throwable with no message still produces a non-null error_message extra.
        val msg = t.message ?: "unknown exception"
        Intent().run {
            putExtra("error_message", msg)
            // A failed crop is reported with the custom result code 2 and carries only the error
            // text.
            activity.setResult(2, this)
        }
        activity.finish()
    }

    /**
     * Returns both the activity's input URI and the cropped output URI with RESULT_OK, so the
     * caller gets the source and the result together.
     */
    override fun onBitmapCropped(resultUri: Uri, imageWidth: Int, imageHeight: Int) {
        Intent().run {
            putExtra("input_uri", activity.inputUri)
            putExtra("output_uri", resultUri)
            activity.setResult(Activity.RESULT_OK, this)
        }
        activity.finish()
    }
}
