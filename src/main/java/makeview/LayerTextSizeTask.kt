package makeview

import com.tallatro.wallpaper.ui.diy.make.DiyMakeView
import layer.TextLayer

/** Gives a text layer its new size on the render thread, then redraws. */
class LayerTextSizeTask(private val layer: TextLayer, private val size: Float, private val view: DiyMakeView) : Runnable {
    override fun run() {
        layer.setTextSize(size)
        view.drawLayers()
    }
}
