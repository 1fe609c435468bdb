package com.tallatro.wallpaper.ui.coins.lucky.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import app.lucky.LuckyBitmapsLambda
import app.lucky.LuckyEndCallback
import app.lucky.LuckyItemsHolder
import com.tallatro.wallpaper.data.model.coin.Lucky

/**
 * The lucky spin board: eight cells around a 3x3 grid, each showing the coins of one item of
 * [LuckyItemsHolder.items]. [highlight] runs the light around the board and stops on the drawn
 * cell, then tells [luckyStateListener]. Message 11 on [spinHandler] blinks the border lights.
 */
class LuckyLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    var luckyStateListener: LuckyEndCallback? = null

    /** True while a spin runs; set by the activity around the ad and the animation. */
    var luckySpinWorking = false

    private var current = -1
    private var lightsOn = false
    private var animator: ValueAnimator? = null

    @Suppress("UNCHECKED_CAST")
    private val bitmaps by lazy { createLazyValue(this) as Pair<Bitmap?, Bitmap?> }

    val spinHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == 11) {
                lightsOn = !lightsOn
                invalidate()
                sendEmptyMessageDelayed(11, 500L)
            }
        }
    }

    private val cellPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
    }
    private val rect = RectF()

    /** Runs the light three rounds around the board, then stops on [index]. */
    fun highlight(index: Int) {
        animator?.cancel()
        val target = CELLS * 3 + index.coerceIn(0, CELLS - 1)
        animator = ValueAnimator.ofInt(0, target).apply {
            duration = 3000L
            interpolator = DecelerateInterpolator()
            addUpdateListener {
                current = (it.animatedValue as Int) % CELLS
                invalidate()
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    luckyStateListener?.onLuckyEnd(index)
                }
            })
            start()
        }
    }

    /** Leaves the light on [roundNo]. */
    fun spinTo(roundNo: Int) {
        current = roundNo
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        setMeasuredDimension(width, width)
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        spinHandler.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        val cell = width / 3f
        textPaint.textSize = cell / 4f
        val items = LuckyItemsHolder.items
        for (i in 0 until CELLS) {
            val (col, row) = POSITIONS[i]
            rect.set(col * cell + PAD, row * cell + PAD, (col + 1) * cell - PAD, (row + 1) * cell - PAD)
            cellPaint.color = if (i == current) Color.rgb(255, 193, 7) else Color.rgb(92, 64, 160)
            canvas.drawRoundRect(rect, PAD * 2, PAD * 2, cellPaint)
            val value = (items.getOrNull(i) as? Lucky)?.value ?: 0
            canvas.drawText(value.toString(), rect.centerX(), rect.centerY() + textPaint.textSize / 3, textPaint)
        }
        val light = if (lightsOn) bitmaps.first else bitmaps.second
        if (light != null) {
            canvas.drawBitmap(light, null, RectF(cell + PAD, cell + PAD, 2 * cell - PAD, 2 * cell - PAD), null)
        }
    }

    companion object {
        private const val CELLS = 8
        private const val PAD = 6f

        // Clockwise from the top left corner.
        private val POSITIONS = listOf(0 to 0, 1 to 0, 2 to 0, 2 to 1, 2 to 2, 1 to 2, 0 to 2, 0 to 1)

        /** The enabled and disabled light bitmaps of [layout]. */
        @JvmStatic
        fun createLazyValue(layout: LuckyLayout): Any? = LuckyBitmapsLambda(layout).invoke()
    }
}
