/*
 * Reports a bitmap crop outcome to the calling screen and then finishes the crop activity. A
 * failure sends back an error message, and a success sends back the input and output URIs.
 */
package app.crop

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.yalantis.ucrop.callback.BitmapCropCallback
import com.tallatro.wallpaper.ui.diy.crop.CropActivity

class CropResultListener(private val activity: CropActivity) :
    BitmapCropCallback {
    override fun onCropFailure(t: Throwable) {
        val msg: String = t.message ?: "unknown exception"
        Intent().run {
            putExtra("error_message", msg)
            // A failed crop is reported with the custom result code 47, not RESULT_CANCELED, so
            // callers must check for that exact value.
            activity.setResult(47, this)
        }
        activity.finish()
    }

    override fun onBitmapCropped(resultUri: Uri, imageWidth: Int, imageHeight: Int) {
        Intent().run {
            putExtra("input_uri", activity.inputUri)
            putExtra("output_uri", resultUri)
            activity.setResult(Activity.RESULT_OK, this)
        }
        activity.finish()
    }
}
