/*
 * Draws one aspect-ratio choice as a tile: a centred label plus a shape chosen by ratioType. Free
 * shows corner brackets with diagonals and Origin shows an outlined box with two diagonals. A
 * fixed ratio shows a rectangle of that ratio fitted into the view, with optional corner handles.
 * setAspectRatio sets the type, label and reportContent and recomputes cropRect, and onSizeChanged
 * stores the size and recomputes it too; onDraw only reads that state. Being selected switches the
 * paint to fillColor for the label and every shape except the handles.
 */
package com.tallatro.wallpaper.ui.diy.crop.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PathEffect
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import app.crop.AspectRatio
import androidx.core.content.ContextCompat
import java.util.Locale

class AspectRatioView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {

    /**
     * Set only in onSizeChanged, so all four stay 0 until the first layout.
     */
    private var width = 0
    private var height = 0
    private var centerX = 0
    private var centerY = 0
    private val textGap = context.resources.getDimensionPixelSize(R.dimen.ucrop_aspect_ratio_rect_text_gap)
    private val strokeWidth = context.resources.getDimensionPixelSize(R.dimen.ucrop_aspect_ratio_rect_thickness)
    private val cornerSize = context.resources.getDimensionPixelSize(R.dimen.crop_aspect_ratio_rect_cap_size)
    /**
     * Read only in the fixed-ratio branch of onDraw; Free and Origin never draw handles.
     */
    var showCornerHandles = false

    // 1 = free, 2 = origin, -1 = fixed ratio
    private var ratioType = -1
    private val rectColor = ContextCompat.getColor(context, R.color.crop_aspect_ratio_rect_color)
    private val fillColor = ContextCompat.getColor(context, R.color.crop_aspect_ratio_fill_color)
    /**
     * The largest rectangle of the current ratio centred in the view, inset by half the stroke
     * plus half a handle; recomputed by updateCropRect.
     */
    private val cropRect = Rect()
    /**
     * Measured in the label's own coordinates and then shifted to where the label was drawn, so
     * the outline can be clipped around it.
     */
    private val textBounds = Rect()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var ratioWidth = 1
    private var ratioHeight = 1
    /**
     * Starts as "1:1" until setAspectRatio is called.
     */
    private var ratioText = String.format(Locale.US, "%d:%d", ratioWidth, ratioHeight)
    private var reportContent = "Origin"

    init {
        paint.textSize = context.resources.getDimensionPixelSize(
            R.dimen.ucrop_aspect_ratio_text_size
        ).toFloat()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        paint.style = Paint.Style.FILL
        paint.color = if (isSelected) fillColor else rectColor
        paint.strokeWidth = 0f

        paint.getTextBounds(ratioText, 0, ratioText.length, textBounds)
        // Centres the label, e.g. a 100x100 view with bounds 40 wide, left 2, 20 high, bottom 4
        // gives x = 28 and a baseline y = 56.
        val textOffsetX = (width - textBounds.width()) / 2f - textBounds.left
        val textOffsetY = (textBounds.height() + height) / 2f - textBounds.bottom
        canvas.drawText(ratioText, textOffsetX, textOffsetY, paint)
        textBounds.offset(textOffsetX.toInt(), textOffsetY.toInt())

        when (ratioType) {
            // Draws eight corner segments a third of the width long, plus four diagonals from each
            // corner inward; the thirds of the width are used on both axes.
            1 -> {
                paint.strokeWidth = strokeWidth.toFloat()
                // Half the stroke width keeps edge lines fully inside the view instead of half
                // clipped.
                val offset = strokeWidth / 2f
                val width = getWidth().toFloat()
                val height = getHeight().toFloat()
                val x1 = (width / 3.0).toFloat()
                val x2 = x1 * 2

                canvas.drawLine(0f, offset, x1, offset, paint)
                canvas.drawLine(offset, 0f, offset, x1, paint)
                canvas.drawLine(offset, x2, offset, height, paint)
                canvas.drawLine(0f, height - offset, x1, height - offset, paint)
                canvas.drawLine(x2, height - offset, width, height - offset, paint)
                canvas.drawLine(width - offset, height, width - offset, x2, paint)
                canvas.drawLine(width - offset, 0f, width - offset, x1, paint)
                canvas.drawLine(x2, offset, width, offset, paint)

                canvas.drawLine(0f, 0f, x1, x1, paint)
                canvas.drawLine(0f, height, x1, x2, paint)
                canvas.drawLine(width, height, x2, x2, paint)
                canvas.drawLine(width, 0f, x2, x1, paint)
            }
            2 -> {
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = strokeWidth.toFloat()
                val offset = strokeWidth / 2f
                val width = getWidth().toFloat()
                val height = getHeight().toFloat()
                // Inset by half the stroke so the outline is not cut by the view edges.
                canvas.drawRect(offset, offset, width - offset, height - offset, paint)

                val x1 = (width / 3.0).toFloat()
                val x2 = x1 * 2

                canvas.drawLine(0f, 0f, x1, x1, paint)
                canvas.drawLine(width, height, x2, x2, paint)
            }
            else -> {
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = strokeWidth.toFloat()

                // A label inside the rectangle leaves the whole outline drawable; otherwise the
                // outline is drawn only in two clip regions, above and below the label, leaving a
                // gap of textGap around it.
                if (cropRect.contains(textBounds)) {
                    canvas.drawRect(cropRect, paint)
                } else {
                    canvas.save()
                    canvas.clipRect(0, 0, textBounds.right, textBounds.top - textGap)
                    canvas.drawRect(cropRect, paint)
                    canvas.restore()
                    canvas.save()
                    canvas.clipRect(textBounds.left, textBounds.bottom + textGap, width, height)
                    canvas.drawRect(cropRect, paint)
                    canvas.restore()
                }

                if (showCornerHandles) {
                    paint.style = Paint.Style.FILL
                    // The handles always use rectColor, whether or not the tile is selected.
                    paint.color = rectColor
                    paint.strokeWidth = 0f

                    with(cropRect) {
                        val left = left.toFloat()
                        val top = top.toFloat()
                        val right = right.toFloat()
                        val bottom = bottom.toFloat()

                        val offset = cornerSize / 2f
                        canvas.drawRect(left - offset, top - offset, left + offset, top + offset, paint)
                        canvas.drawRect(right - offset, top - offset, right + offset, top + offset, paint)
                        canvas.drawRect(left - offset, bottom - offset, left + offset, bottom + offset, paint)
                        canvas.drawRect(right - offset, bottom - offset, right + offset, bottom + offset, paint)
                    }
                }
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        width = w
        height = h
        centerX = width / 2
        centerY = height / 2
        updateCropRect()
    }

    /**
     * A ratio of 0 keeps the full view; otherwise one side shrinks, e.g. a 200x100 view at ratio 1
     * gives 100x100 at (50,0,150,100), and with stroke 4 and handles 10 the inset of 7 makes it
     * (57,7,143,93).
     */
    private fun updateCropRect() {
        val aspectRatio = getAspectRatio()
        var rectWidth = width
        var rectHeight = height
        if (aspectRatio != 0f) {
            // Fit the largest rect of the given ratio into the view
            if (rectWidth.toFloat() / rectHeight > aspectRatio) {
                rectWidth = (rectHeight * aspectRatio).toInt()
            } else {
                rectHeight = (rectWidth / aspectRatio).toInt()
            }
        }
        val halfStroke = strokeWidth / 2
        val halfCorner = cornerSize / 2
        val halfWidth = rectWidth / 2
        val halfHeight = rectHeight / 2
        cropRect.set(
            centerX - halfWidth,
            centerY - halfHeight,
            centerX + halfWidth,
            centerY + halfHeight
        )
        // The inset keeps both the stroke and the handles centred on the corners inside the view.
        val inset = halfStroke + halfCorner
        cropRect.inset(inset, inset)
    }

    /**
     * Titles must match "Free" or "Origin" exactly to get their modes; any other title gives a
     * fixed ratio labelled "W:H". postInvalidate lets this run from a non-UI thread.
     */
    fun setAspectRatio(aspectRatio: AspectRatio) {
        ratioWidth = aspectRatio.aspectRatioX
        ratioHeight = aspectRatio.aspectRatioY
        when (aspectRatio.aspectRatioTitle) {
            "Free" -> {
                ratioType = 1
                ratioText = "Free"
            }
            "Origin" -> {
                ratioType = 2
                ratioText = "Origin"
            }
            else -> {
                ratioType = -1
                ratioText = String.format(Locale.US, "%d:%d", ratioWidth, ratioHeight)
            }
        }
        // Reports the title, or "W:H" only when the title is null.
        reportContent = aspectRatio.aspectRatioTitle ?: String.format(Locale.US, "%d:%d", ratioWidth, ratioHeight)
        updateCropRect()
        postInvalidate()
    }

    /**
     * Returns 0 when either side is zero or negative, which makes updateCropRect use the whole
     * view.
     */
    fun getAspectRatio(): Float {
        return if (ratioWidth > 0 && ratioHeight > 0) {
            ratioWidth.toFloat() / ratioHeight
        } else {
            0f
        }
    }

    fun getReportContent() = reportContent

    fun setPathEffect(pathEffect: PathEffect) {
        // Applies to every shape drawn with the shared paint, including the outline and the Free
        // and Origin lines.
        paint.pathEffect = pathEffect
    }
}
