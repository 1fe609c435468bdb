/*
 * Immutable pairing of a bitmap with its tx and ty float values.
 */
package element

import android.graphics.Bitmap

data class BitmapElement(val bitmap: Bitmap, val tx: Float, val ty: Float)
