package com.yalantis.ucrop.view

import android.view.View
import android.view.ViewGroup

/*
 * Replacement for what the app's copy of uCrop adds over the served uCrop 2.2.0 (that copy isn't
 * served): the path and shape overlays inside UCropView, their crop modes, and keeping or freeing
 * the crop frame's aspect ratio.
 */

private fun <T : View> UCropView.overlay(type: Class<T>, make: () -> T): T {
    for (i in 0 until childCount) {
        val child = getChildAt(i)
        if (type.isInstance(child)) return type.cast(child)!!
    }
    return make().also {
        it.visibility = View.GONE
        addView(it, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }
}

/** The path overlay over the crop view, added on first use (hidden until shown). */
val UCropView.pathOverlayView: PathOverlayView
    get() = overlay(PathOverlayView::class.java) { PathOverlayView(context) }

/** The shape overlay over the crop view, added on first use (hidden until shown). */
val UCropView.shapeOverlayView: ShapeOverlayView
    get() = overlay(ShapeOverlayView::class.java) { ShapeOverlayView(context) }

/** Path mode holds the image still (no scaling or rotating) while a path is drawn over it. */
fun GestureCropImageView.setPathCropMode(enabled: Boolean) {
    isScaleEnabled = !enabled
    isRotateEnabled = !enabled
}

/** Shape mode lets the image be moved and turned under the chosen shape. */
fun GestureCropImageView.setShapeCropMode(enabled: Boolean) {
    if (enabled) {
        isScaleEnabled = true
        isRotateEnabled = true
    }
}

/** Keeping the aspect ratio fixes the crop frame's shape; otherwise the frame can be dragged freely. */
fun OverlayView.setKeepAspectRatio(keep: Boolean) {
    isFreestyleCropEnabled = !keep
}

/** Puts the image back to its first fit: no turn, smallest zoom, filling the crop frame (newer uCrop swaps in a fresh image view). */
fun UCropView.resetCropImageView() {
    cropImageView.apply {
        postRotate(-currentAngle)
        zoomOutImage(minScale)
        setImageToWrapCropBounds(false)
    }
}
