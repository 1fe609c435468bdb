package app.diy2

import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri

/**
 * The picture at this uri over a solid background of color, so its transparent parts show that
 * color; null when the picture can't be read.
 */
suspend fun Uri.eraseBackground(color: Int): Bitmap? {
    val source = decodeBitmapForUri() ?: return null
    val result = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(result)
    canvas.drawColor(color)
    canvas.drawBitmap(source, 0f, 0f, null)
    return result
}
