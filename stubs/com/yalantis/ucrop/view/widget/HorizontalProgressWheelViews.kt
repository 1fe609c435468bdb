package com.yalantis.ucrop.view.widget

/*
 * Replacement for what the app's copy of uCrop adds over the served uCrop 2.2.0 (that copy isn't
 * served): moving the rotation wheel to a position, as a fraction of its width.
 */

/** Moves the wheel's marks so they show the given fraction of a half turn (1 = 180°). */
fun HorizontalProgressWheelView.setScrollPercent(percent: Float) {
    try {
        val field = HorizontalProgressWheelView::class.java.getDeclaredField("mTotalScrollDistance")
        field.isAccessible = true
        field.setFloat(this, -percent * width)
        invalidate()
    } catch (e: ReflectiveOperationException) {
        // A uCrop without the field keeps its marks where they are.
    }
}
