package wallpaper.support

import android.graphics.Canvas
import android.view.SurfaceHolder

/**
 * Draws one frame on this holder's surface: [draw] gets the locked canvas, which is posted after it,
 * even when [draw] throws; nothing is drawn when no canvas can be had.
 */
inline fun SurfaceHolder.drawLocked(draw: (Canvas) -> Unit) {
    val canvas = try {
        lockCanvas()
    } catch (e: Exception) {
        null
    } ?: return
    try {
        draw(canvas)
    } finally {
        unlockCanvasAndPost(canvas)
    }
}
