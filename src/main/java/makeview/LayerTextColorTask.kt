package makeview

import com.tallatro.wallpaper.ui.diy.make.DiyMakeView
import layer.TextLayer

/** Gives a text layer its new colour on the render thread, then redraws. */
class LayerTextColorTask(private val layer: TextLayer, private val color: Int, private val view: DiyMakeView) : Runnable {
    override fun run() {
        layer.setTextColor(color)
        view.drawLayers()
    }
}
