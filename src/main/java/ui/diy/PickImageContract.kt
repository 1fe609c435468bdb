/*
 * Activity result contract that starts an ACTION_PICK intent for images and sets the input string
 * as the intent's MIME type.
 */
package ui.diy

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract

class PickImageContract : ActivityResultContract<String, Uri?>() {

    override fun createIntent(context: Context, input: String): Intent {
        val intent = Intent(
            Intent.ACTION_PICK,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        )
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        intent.type = input
        return intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
        // A cancelled pick and a missing result intent both give null; a successful pick returns
        // the intent's data Uri.
        if (intent == null || resultCode != Activity.RESULT_OK) {
            return null
        }
        return intent.data
    }

}
