/*
 * Immutable pairing of an integer texture with tx and ty floats.
 */
package element

data class TextureElement(val texture: Int, val tx: Float, val ty: Float)
