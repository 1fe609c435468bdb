package app.diy.parallax

import com.tallatro.wallpaper.data.model.diy.ParallaxLayer

/**
 * Matches the stored parallax layers showing the image at url.
 */
class RemoveLayerByUrl(private val url: String) : (ParallaxLayer) -> Boolean {
    override fun invoke(layer: ParallaxLayer): Boolean = layer.url == url
}
