package makeview

import com.tallatro.wallpaper.ui.diy.make.DiyMakeView

/**
 * Runs on the make view's render thread. [type] 0 redraws the layers (the view's own queued
 * refresh); 1 comes from a layer's delete icon and removes the active layer.
 */
class DiyMakeViewTask(private val view: DiyMakeView, val type: Int) : Runnable {
    override fun run() {
        if (type == 1) {
            DiyMakeView.deleteActiveLayer(view)
        } else {
            view.drawLayers()
        }
    }
}
