package layer

import android.graphics.Bitmap
import android.graphics.RectF
import makeview.LayerRefreshListener

/**
 * Settings one make view shares with all its layers: the border and handle art, the drawing area
 * and the DIY type.
 */
class DiyConfig {
    var diyType: Int = 0
    var borderColor: Int = 0
    var borderWidth: Float = 0f
    var deleteBitmap: Bitmap? = null
    var handleBitmap: Bitmap? = null
    var rotateBitmap: Bitmap? = null
    var refreshListener: LayerRefreshListener? = null
    val targetRect = RectF()

    fun setTargetRect(rect: RectF) {
        targetRect.set(rect)
    }
}
