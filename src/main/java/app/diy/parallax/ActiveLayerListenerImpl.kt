package app.diy.parallax

import com.tallatro.wallpaper.ui.diy.parallax.DiyParallaxActivity
import layer.ImageLayer
import layer.Layer
import makeview.ActiveLayerCallback

/**
 * 活动层监听器实现：活动层变化时，回到 UI 线程更新活动层 UI
 */
class ActiveLayerListenerImpl(
    private val activity: DiyParallaxActivity
) : ActiveLayerCallback {

    override fun onLayerActive(layer: Layer?) {
        // 回到 UI 线程上更新 UI
        activity.runOnUiThread {
            // 更新活动层 UI: the seek bars show the power of the stored layer under the active image
            val url = (layer as? ImageLayer)?.uri?.toString() ?: return@runOnUiThread
            activity.viewModel.wallpaper.layers.find { it.url == url }?.let { activity.updateSeekBars(it.power) }

        }
    }
}
