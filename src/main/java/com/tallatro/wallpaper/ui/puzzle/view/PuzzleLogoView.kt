/*
 * Draws a square logo: a filled circle in the background colour, an icon in the middle
 * three-fifths, and numberText near the lower right. Every style value comes from XML attributes,
 * read once in init. Changing numberText triggers a redraw.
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
import kotlin.math.min

class PuzzleLogoView @JvmOverloads constructor(context: Context, attrs: AttributeSet?)
    : View(context, attrs, 0) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)

    /**
     * The setter invalidates so that a new number appears on the next frame.
     */
    var numberText = ""
        set(value) {
            field = value
            invalidate()
        }

    private var icon: Bitmap? = null

    init {
        // The attributes are read by position: 0 is the background colour, 1 the drawable, 2 the
        // text colour, 3 the text size and 4 the stroke width.
        val styledAttributes = context.obtainStyledAttributes(attrs, styleable.PuzzleLogoView)
        // The default colour of 0 is fully transparent, so the circle does not show unless a
        // colour is set.
        val bgColor = styledAttributes.getColor(0, 0)
        val textColor = styledAttributes.getColor(2,
            ContextCompat.getColor(context, R.color.puzzle_logo_number_text_color))
        val textSize = styledAttributes.getDimensionPixelSize(3,
            resources.getDimensionPixelSize(R.dimen.puzzle_logo_number_text_size))
        val strokeWidth = styledAttributes.getDimensionPixelSize(4,
            DensityUtils.dpToPx(1).toInt())
        val bg = styledAttributes.getDrawable(1)
        styledAttributes.recycle()

        paint.color = bgColor
        paint.style = Paint.Style.FILL

        textPaint.textSize = textSize.toFloat()
        textPaint.color = textColor
        textPaint.strokeWidth = strokeWidth.toFloat()
        textPaint.typeface = Typeface.DEFAULT_BOLD
        textPaint.isFakeBoldText = true

        icon = bg?.toBitmap()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The view is forced square using the smaller spec size, which keeps the circle round.
        val size = min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec))
        setMeasuredDimension(size, size)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The radius is half the width, so the circle touches all four edges of the square.
        canvas.drawCircle(width / 2f, height / 2f, width / 2f, paint)
        icon?.let { bitmap ->
            val viewWidth = width
            val viewHeight = height
            // The icon box runs from one fifth to four fifths on each axis. For example, a width
            // of 100 gives 20 to 80. The bitmap is drawn with no paint.
            canvas.drawBitmap(
                bitmap, Rect(0, 0, bitmap.width, bitmap.height),
                Rect(viewWidth / 5, viewHeight / 5, viewWidth / 5 * 4, viewHeight / 5 * 4), null
            )
        }
        if (numberText.isNotEmpty()) {
            val bounds = Rect()
            textPaint.getTextBounds(numberText, 0, numberText.length, bounds)
            val textWidth = bounds.width()

            // textWidth / 4 * 3 is integer arithmetic. A text 30 pixels wide gives 30/4=7, then
            // 21, so in a 100-pixel view x is 80 - 21 = 59.
            val x = width / 5f * 4 - textWidth / 4 * 3
            // The baseline sits at four fifths of the height.
            val y = height / 5f * 4
            canvas.drawText(numberText, x, y, textPaint)
        }
    }

}
