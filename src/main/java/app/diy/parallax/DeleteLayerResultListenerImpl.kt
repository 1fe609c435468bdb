/*
 * Keeps the view model's layer list in step with deletions in MakeView. For an ImageLayer with a
 * uri, every stored layer whose url equals the uri string is removed, and the empty and hasLayers
 * states are set. Other layers, or a null uri, change nothing.
 */
package app.diy.parallax

import com.tallatro.wallpaper.ui.diy.parallax.DiyParallaxActivity
import layer.ImageLayer
import layer.Layer
import makeview.DeleteLayerCallback

/**
 * 删除层结果监听器实现：图片层被删除后，同步更新 ViewModel 中的图层数据
 */
class DeleteLayerResultListenerImpl(
    private val activity: DiyParallaxActivity
) : DeleteLayerCallback {

    override fun onLayerDeleted(layer: Layer?) {
        if (layer !is ImageLayer) return

        // 在 viewModel 中记录删除的图层
        activity.viewModel.run {
            val uri = layer.uri
            val layers = wallpaper.layers

            if (uri != null) {
                val url = uri.toString()
                var newLayers = layers.toMutableList()
                newLayers.removeAll(RemoveLayerByUrl(url))
                wallpaper.layers = newLayers

                emptyState.value = newLayers.isEmpty()
                hasLayersState.value = hasLayers()
            }
        }
    }
}
