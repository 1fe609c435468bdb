/*
 * Draws a background drawable from the XML attributes, stretched over the middle five-sevenths of
 * the width, with numberText drawn at the centre. Colour, size, stroke and drawable are read once
 * in init. The drawable is turned into a bitmap once there and reused on every draw.
 */
package com.tallatro.wallpaper.ui.puzzle.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R.styleable
import androidx.core.content.ContextCompat
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import display.DensityUtils
import androidx.core.graphics.drawable.toBitmap

class PuzzleEnergyView @JvmOverloads constructor(context: Context, attrs: AttributeSet?)
    : View(context, attrs, 0) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Assigning a new value triggers a redraw, so callers only need to set the text.
     */
    var numberText = ""
        set(value) {
            field = value
            invalidate()
        }

    private var icon: Bitmap? = null

    init {
        // The attributes are read by position in the styleable: 0 is the drawable, 1 the text
        // colour, 2 the text size and 3 the stroke width. Reordering the styleable would break
        // these indices.
        val styledAttributes = context.obtainStyledAttributes(attrs, styleable.PuzzleEnergyView)
        val textColor = styledAttributes.getColor(1,
            ContextCompat.getColor(context, R.color.puzzle_energy_number_text_color))
        val textSize = styledAttributes.getDimensionPixelSize(2,
            resources.getDimensionPixelSize(R.dimen.puzzle_energy_number_text_size))
        val strokeWidth = styledAttributes.getDimensionPixelSize(3,
            DensityUtils.dpToPx(1).toInt())
        val bg = styledAttributes.getDrawable(0)
        // Every value is read before recycle, because the array cannot be used after recycle is
        // called.
        styledAttributes.recycle()

        paint.style = Paint.Style.FILL

        textPaint.textSize = textSize.toFloat()
        textPaint.color = textColor
        textPaint.strokeWidth = strokeWidth.toFloat()
        textPaint.typeface = Typeface.DEFAULT_BOLD
        textPaint.isFakeBoldText = true

        // icon stays null when no drawable attribute is given, and then onDraw draws only the
        // text.
        icon = bg?.toBitmap()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        icon?.let { bitmap ->
            val viewWidth = width
            // The bitmap spans from width/7 to width/7*6 and covers the full height. Integer
            // division is used, so a width of 70 gives 10 to 60.
            canvas.drawBitmap(
                bitmap, Rect(0, 0, bitmap.width, bitmap.height),
                Rect(viewWidth / 7, 0, viewWidth / 7 * 6, height), paint
            )
        }
        if (numberText.isNotEmpty()) {
            // The view centre is passed to drawText as the start x and as the baseline y.
            val x = width / 2f
            val y = height / 2f
            canvas.drawText(numberText, x, y, textPaint)
        }
    }

}
