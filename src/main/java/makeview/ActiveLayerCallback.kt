package makeview

import layer.Layer

/**
 * Told on the make view's render thread when the active layer changes; null means none is active.
 */
fun interface ActiveLayerCallback {
    fun onLayerActive(layer: Layer?)
}
