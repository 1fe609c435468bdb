/*
 * Adds the image behind a Uri as a parallax layer. It decodes the Uri and returns with nothing
 * changed if the result is null. Otherwise the bitmap is queued to MakeView's renderer and a
 * ParallaxLayer with 50dp power on both axes replaces any stored layer with the same url string.
 * The layer states are then posted and the seek bars are set to that power.
 */
package app.diy.parallax

import android.net.Uri
import app.diy2.decodeBitmapForUri
import com.tallatro.wallpaper.data.model.diy.ParallaxLayer
import com.tallatro.wallpaper.data.model.diy.ParallaxPower
import com.tallatro.wallpaper.ui.diy.parallax.DiyParallaxActivity
import makeview.MakeViewRunnable

suspend fun DiyParallaxActivity.addImageForLayerCoroutine(uri: Uri, activity: DiyParallaxActivity) {
    val bitmap = uri.decodeBitmapForUri() ?: return
    val makeView = activity.binding.makeView
    makeView.postToRender(MakeViewRunnable(bitmap, uri, makeView))

    val power = ParallaxPower()
    val defaultPower = DisplayUtils.dp(50)
    power.powerX = defaultPower
    power.powerY = defaultPower

    val viewModel = activity.viewModel
    val layerUrl = uri.toString()

    // 先移除相同地址的旧图层，再追加新图层
    val newLayers = viewModel.wallpaper.layers.toMutableList()
    // Dropping matches first keeps one entry per url, and re-adding an image moves its layer to
    // the end.
    newLayers.removeAll(RemoveLayerByUrl(layerUrl))

    val newLayer = ParallaxLayer().apply {
        index = -1
        url = layerUrl
        this.power = power
    }
    newLayers.add(newLayer)
    viewModel.wallpaper.layers = newLayers
    viewModel.emptyState.postValue(false)
    viewModel.hasLayersState.postValue(viewModel.hasLayers())

    activity.updateSeekBars(power)
}
