package makeview

import layer.Layer

/**
 * Told before a layer is removed from the make view, while it is still in the list.
 */
fun interface DeleteLayerCallback {
    fun onLayerDeleted(layer: Layer?)
}
