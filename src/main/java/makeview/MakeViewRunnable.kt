package makeview

import android.graphics.Bitmap
import android.net.Uri
import com.tallatro.wallpaper.ui.diy.make.DiyMakeView

/**
 * Adds a picture as the top, active layer of the make view; posted to its render thread.
 */
class MakeViewRunnable(
    private val bitmap: Bitmap,
    private val uri: Uri,
    private val view: DiyMakeView
) : Runnable {
    override fun run() {
        DiyMakeView.addBitmapLayer(bitmap, uri, view)
    }
}
