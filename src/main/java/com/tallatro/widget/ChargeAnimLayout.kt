/*
 * Builds a charging screen from a ChargeResource by stacking up to three full-size children in
 * this FrameLayout: an optional background, then a ChargeView, then a NumView. Each child that
 * implements WallpaperLayer goes into layers, so startLayers starts them all and clearLayers
 * releases them. When the number animation ends, it marks the charge animation finished if one
 * exists, or calls finishOrFade directly if not. The charge view's endAction is set to
 * finishOrFade, which restarts the layers in preview or fades the layout out and then runs
 * endAction.
 */
package com.tallatro.widget

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.tallatro.charge.data.model.ChargeResource
import com.tallatro.widget.wallpaper.AnimBackgroundView
import com.tallatro.widget.wallpaper.GravityBackgroundView
import com.tallatro.widget.wallpaper.ImageBackgroundView
import com.tallatro.widget.wallpaper.ParallaxBackgroundView
import com.tallatro.widget.wallpaper.VideoBackgroundView
import layer.WallpaperLayer

class ChargeAnimLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Copied into the NumView during setData and read again by finishOrFade, so it must be set
     * before setData to affect the number view.
     */
    var preview = false
    /**
     * Runs once the non-preview fade-out completes.
     */
    var endAction: (() -> Unit)? = null
    /**
     * Holds only the WallpaperLayer children; a plain color or an ImageBackgroundView is never
     * listed here.
     */
    val layers = mutableListOf<WallpaperLayer<*>>()

    /**
     * Set by startLayers and never cleared here, so once the layout has started, each later
     * setData starts its new layers at once.
     */
    var started = false

    fun clearLayers() {
        removeAllViews()
        // Views are detached first, then each layer is released; emptying the list keeps a second
        // call from releasing the same layers again.
        layers.forEach { it.release() }
        layers.clear()
    }

    fun setData(resource: ChargeResource) {
        SystemClock.elapsedRealtime()
        // Old layers are released before new ones are built, so setData can be called again to
        // swap resources.
        clearLayers()
        // The first non-null field wins, in this order: color, image, video, parallax, gravity,
        // animation. For example, with both imageUri and videoUri set, only the image is shown.
        val bgLayer: View? = with(resource.bgContent) {
            when {
                bgColor != null -> {
                    // A color is applied to this layout itself and adds no child view.
                    setBackgroundColor(bgColor)
                    null
                }

                imageUri != null -> {
                    ImageBackgroundView(context).apply {
                        setData(imageUri)
                    }
                }

                videoUri != null -> {
                    VideoBackgroundView(context).apply {
                        setData(videoUri)
                        layers.add(this)
                    }
                }

                parallax != null -> {
                    ParallaxBackgroundView(context).apply {
                        setData(parallax)
                        layers.add(this)
                    }
                }

                boxElements != null -> {
                    GravityBackgroundView(context).apply {
                        setData(boxElements)
                        layers.add(this)
                    }
                }

                animWallpaperConfig != null -> {
                    AnimBackgroundView(context).apply {
                        setData(animWallpaperConfig)
                        layers.add(this)
                    }
                }

                else -> {
                    null
                }
            }
        }
        bgLayer?.let {
            addView(it, createLayoutParams())
        }
        val chargeView = with(resource.chargeAnimContent) {
            // Both a zip and ranges are needed; if either is null, there is no charge animation.
            if (chargeZip != null && chargeRanges != null) {
                ChargeView(context).apply {
                    setData(chargeZip to chargeRanges)
                    layers.add(this)
                }
            } else {
                null
            }
        }
        chargeView?.endAction = {
            finishOrFade(this)
        }
        chargeView?.let {
            addView(it, createLayoutParams())
        }
        val numView = with(resource.chargeAnimContent) {
            if (numZip != null) {
                NumView(context).apply {
                    setData(numZip)
                    layers.add(this)
                }
            } else {
                null
            }
        }
        // Must be set before NumView.start, which reads preview to choose the level.
        numView?.preview = preview
        // Let the charge animation play its ending, or finish directly without one
        numView?.endAction = {
            if (chargeView != null) {
                chargeView.finished = true
            } else {
                finishOrFade(this)
            }
        }
        numView?.let {
            addView(it, createLayoutParams())
        }
        if (started) {
            startLayers()
        }
    }

    /**
     * Every child fills the layout. Children added later draw over earlier ones, so the numbers
     * sit above the charge animation, which sits above the background.
     */
    private fun createLayoutParams(): LayoutParams =
        LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)


    companion object {

        // Preview loops the layers; otherwise fade out before finishing
        internal fun finishOrFade(layout: ChargeAnimLayout) {
            if (layout.preview) {
                layout.startLayers()
            } else {
                // Alpha goes to 0 over 1500 ms, and endAction fires only when that animation ends.
                layout.animate().withEndAction {
                    layout.endAction?.invoke()
                }.alpha(0f).setDuration(1500L)
            }

        }
    }

    fun startLayers() {
        started = true
        // Layers start in the order they were added: background, charge, number.
        layers.forEach { it.start() }
    }
}
