/*
 * Wraps a bitmap with its density and a circle flag, compared by value: equals and hashCode both
 * use exactly those three fields. width, height and aspectRatio are read once from the bitmap at
 * construction.
 */
package ui.bitmap

import android.graphics.Bitmap

class BitmapElement(
    val bitmap: Bitmap,
    val density: Float,
    val circle: Boolean
) {

    val width = bitmap.width.toFloat()

    val height = bitmap.height.toFloat()

    /**
     * A 200 by 100 bitmap gives 2.0. A zero height gives infinity or NaN instead of throwing.
     */
    val aspectRatio = width / height

    var cachedHashCode: Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BitmapElement

        if (density != other.density) return false
        if (bitmap != other.bitmap) return false
        if (circle != other.circle) return false

        return true
    }

    override fun hashCode(): Int {
        var result = bitmap.hashCode()
        result = 31 * result + density.hashCode()
        result = 31 * result + if (circle) 1 else 0
        return result
    }

    override fun toString(): String {
        return "BitmapElement(bitmap=$bitmap, density=$density, circle=$circle)"
    }

}
