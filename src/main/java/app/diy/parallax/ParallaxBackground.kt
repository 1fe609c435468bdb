package app.diy.parallax

import android.graphics.Bitmap
import android.net.Uri
import app.diy2.decodeBitmapForUri
import app.diy2.toUriString
import app.image.BitmapSaver
import com.tallatro.wallpaper.data.model.diy.DiyParallaxWallpaper
import com.tallatro.wallpaper.data.model.diy.ParallaxLayer
import com.tallatro.wallpaper.data.model.diy.ParallaxPower
import layer.ImageLayer
import layer.Layer
import wallpaper.util.ErrorLogger

/**
 * The picked background picture, or null when it can't be read.
 */
suspend fun loadBitmapCoroutine(uri: Uri, viewModel: DiyParallaxViewModel): Bitmap? = uri.decodeBitmapForUri()

/**
 * Saves the background and makes it the wallpaper's first layer (index 0) with the given power,
 * in place of an earlier background; its file is also the wallpaper's image.
 */
fun applyBackgroundCoroutine(bitmap: Bitmap, viewModel: DiyParallaxViewModel, power: ParallaxPower) {
    val file = ErrorLogger.createFile("bg_")
    if (!BitmapSaver.save(bitmap, file, 90)) return
    val url = file.toUriString()
    val wallpaper = viewModel.wallpaper
    val background = ParallaxLayer().apply {
        index = 0
        this.url = url
        this.power = power
    }
    wallpaper.layers = listOf(background) + wallpaper.layers.filter { it.index != 0 }
    wallpaper.imgUrl = url
}

/**
 * The wallpaper with its layers numbered as the make view stacks them: the background stays 0,
 * then the images from bottom to top are 1, 2, ...
 */
fun buildWallpaperCoroutine(viewModel: DiyParallaxViewModel, layerList: List<Layer>): DiyParallaxWallpaper {
    val wallpaper = viewModel.wallpaper
    layerList.forEachIndexed { position, layer ->
        val url = (layer as? ImageLayer)?.uri?.toString() ?: return@forEachIndexed
        wallpaper.layers.filter { it.url == url && it.index != 0 }.forEach { it.index = position + 1 }
    }
    return wallpaper
}
