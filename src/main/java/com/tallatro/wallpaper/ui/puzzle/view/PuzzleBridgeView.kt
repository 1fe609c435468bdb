/*
 * Draws a square badge: a coloured bridge image scaled to fill the view, with the puzzle's piece
 * count centred on top. bindLock picks the image and the text from the lock, or hides the view.
 * The four bridge bitmaps live in the companion object, so each one is decoded at most once and
 * then shared by every instance. onMeasure forces a square size, and onDraw stretches the chosen
 * bitmap over that whole square.
 */
package com.tallatro.wallpaper.ui.puzzle.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import com.tallatro.wallpaper.WallpaperApplication
import com.tallatro.wallpaper.data.model.Lock
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import display.DensityUtils
import kotlin.math.min

class PuzzleBridgeView @JvmOverloads constructor(context: Context, attrs: AttributeSet?)
    : View(context, attrs, 0) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = DensityUtils.spToPx(14).toFloat()
        color = Color.WHITE
        strokeWidth = DensityUtils.dpToPx(1)
        typeface = Typeface.DEFAULT_BOLD
        isFakeBoldText = true
    }

    private val textBounds = Rect()

    private var bitmap: Bitmap? = null
    private var text: String = ""

    private val sourceRect = Rect()
    private val destRect = Rect()

    /**
     * The badge is shown only when lock.type is 5 and the lock has a puzzle. The colour is chosen
     * by the first threshold that the piece count reaches: 40 gives red, 32 gives purple, 24 gives
     * blue, and anything lower gives green. For example, 36 pieces fails the first test and passes
     * the 32 test, so it gets purple with the text "36", while 10 pieces falls through to green.
     */
    fun bindLock(lock: Lock) {
        if (lock.type == 5) {
            val puzzle = lock.puzzle
            if (puzzle == null) {
                bitmap = null
                text = ""
                // When the view is hidden it is not invalidated, because a view that is GONE is
                // not drawn at all.
                visibility = GONE
            } else {
                val totalPieces = puzzle.totalPieces
                // Bridge bitmaps are decoded once and cached.
                bitmap = when {
                    totalPieces >= 40 -> {
                        if (redBridge == null) {
                            // The bitmaps are decoded with the application instance's resources,
                            // not with this view's context.
                            val resources = WallpaperApplication.instance.resources
                            redBridge = BitmapFactory.decodeResource(resources, R.drawable.ic_puzzle_bridge_red)
                        }
                        redBridge
                    }
                    totalPieces >= 32 -> {
                        if (purpleBridge == null) {
                            val resources = WallpaperApplication.instance.resources
                            purpleBridge = BitmapFactory.decodeResource(resources, R.drawable.ic_puzzle_bridge_purple)
                        }
                        purpleBridge
                    }
                    totalPieces >= 24 -> {
                        if (blueBridge == null) {
                            val resources = WallpaperApplication.instance.resources
                            blueBridge = BitmapFactory.decodeResource(resources, R.drawable.ic_puzzle_bridge_blue)
                        }
                        blueBridge
                    }
                    else -> {
                        if (greenBridge == null) {
                            val resources = WallpaperApplication.instance.resources
                            greenBridge = BitmapFactory.decodeResource(resources, R.drawable.ic_puzzle_bridge_green)
                        }
                        greenBridge
                    }
                }
                text = totalPieces.toString()
                visibility = VISIBLE
                // bitmap and text are plain fields with no setters, so a redraw must be requested
                // here.
                invalidate()
            }
        } else {
            bitmap = null
            text = ""
            visibility = GONE
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The view takes the smaller of the two spec sizes on both axes. For example, specs of 120
        // by 80 measure as 80 by 80.
        val size = min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec))
        setMeasuredDimension(size, size)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        bitmap?.let {
            // The source rectangle is the whole bitmap and the destination is the whole view, so
            // the image is scaled to fill the view even if its aspect ratio differs.
            sourceRect.set(0, 0, it.width, it.height)
            destRect.set(0, 0, width, height)
            canvas.drawBitmap(it, sourceRect, destRect, paint)
        }
        if (text.isNotEmpty()) {
            textPaint.getTextBounds(text, 0, text.length, textBounds)
            // The text bounds centre the text horizontally, and the baseline is placed half the
            // text height below the middle. With a width of 100 and a text width of 20, x comes to
            // 40.
            val x = width / 2f - textBounds.width() / 2f
            val y = height / 2f + textBounds.height() / 2f
            canvas.drawText(text, x, y, textPaint)
        }
    }

    companion object {
        // The bridge bitmaps, decoded on first use and shared by every view.
        private var greenBridge: Bitmap? = null
        private var blueBridge: Bitmap? = null
        private var purpleBridge: Bitmap? = null
        private var redBridge: Bitmap? = null
    }
}
