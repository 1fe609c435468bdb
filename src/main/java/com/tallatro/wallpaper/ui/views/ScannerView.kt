/*
 * Draws one bitmap, chosen by an XML attribute, at a horizontal offset that starts one bitmap
 * width left of the view, so nothing shows until offsetX grows. offsetX and animator are public,
 * so outside code can move the image. onDraw reads offsetX on every draw. Detaching cancels a
 * running animator and puts offsetX back at its start.
 */
package com.tallatro.wallpaper.ui.views

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.ads.AppUtils
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R

class ScannerView(context: Context, attributeSet: AttributeSet?) :
    View(context, attributeSet, DEFAULT_ZERO) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL_AND_STROKE
        isDither = true
        isFilterBitmap = true
    }

    private var bitmap: Bitmap? = null
    var offsetX: Float
    private var startOffsetX: Float
    private var viewWidth: Float = 0.toFloat()
    private var duration: Long = 0
    var interval: Int = 0
    var repeatCount: Int = 0
    var animator: ValueAnimator? = null
    var frameIndex: Int = 0

    init {
        repeatCount = -1
        interval = 1000
        duration = 1000
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.ScannerView)
        // Styleable entries are read by index: 2 is the repeat count, 3 the interval, 0 the
        // duration and 1 the source drawable, each falling back to the defaults set just above.
        repeatCount = typedArray.getInteger(2, -1)
        interval = typedArray.getInteger(3, 1000)
        duration = typedArray.getInteger(0, 1000).toLong()
        val srcId = typedArray.getResourceId(1, DEFAULT_ZERO)
        bitmap = AppUtils.decodeResourceNoScale(resources, srcId)
        typedArray.recycle()
        // With a 120 px wide bitmap, startOffsetX is -120, so the image spans x -120 to 0, just
        // outside the left edge; with no bitmap the offset is 0.
        val width = bitmap?.width ?: DEFAULT_ZERO
        startOffsetX = -width.toFloat()
        offsetX = startOffsetX
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (animator?.isRunning == true) {
            animator?.cancel()
        }
        // Resetting here means a reattached view starts with the bitmap hidden again;
        // postInvalidate may be called from any thread.
        offsetX = startOffsetX
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val saveCount = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), paint)
        bitmap?.let {
            canvas.drawBitmap(it, offsetX, 0f, paint)
        }
        canvas.restoreToCount(saveCount)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w.toFloat()
    }

    companion object {
        private const val DEFAULT_ZERO = 0
    }
}
