/*
 * A wrapper that always reports itself as not interactive, whatever the wrapped layer says.
 */
package sticker

import drawing.EditableLayer

class LockedLayer(layer: EditableLayer) : LayerWrapper(layer) {
    override fun isInteractive(): Boolean = false
}
