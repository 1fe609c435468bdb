/*
 * Interface for receiving a loaded bitmap together with a scale type and an animated flag.
 */
package app.imageload

import android.graphics.Bitmap
import android.widget.ImageView

interface ImageLoadCallback {

    fun onImageLoaded(bitmap: Bitmap, scaleType: ImageView.ScaleType, animated: Boolean)

}
