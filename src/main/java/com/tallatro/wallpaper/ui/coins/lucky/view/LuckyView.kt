package com.tallatro.wallpaper.ui.coins.lucky.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import app.lucky.LuckyColorsLambda
import app.lucky.LuckyEndListener
import app.lucky.LuckyUpdateListener

/**
 * The lucky spin wheel: one slice per colour of `lucky_part_colors`, slice 0 starting at the
 * pointer (the top) and the rest following clockwise. [spin] turns the wheel a few rounds so that
 * a given slice stops under the pointer; when it stops, [onLuckyEnd] gets the slice under the
 * pointer ([calculateIndex]).
 */
class LuckyView @JvmOverloads constructor(
    val mContext: Context,
    attrs: AttributeSet? = null
) : View(mContext, attrs) {

    companion object {
        const val ROUNDS = 5
        const val SPIN_DURATION = 4000L
    }

    private val colors: ArrayList<Int> by lazy(LuckyColorsLambda(this))
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val oval = RectF()
    private val pointer = Path()
    private var animator: ValueAnimator? = null

    /** The wheel's turn, clockwise, in degrees 0..359. */
    var angle = 0

    var onLuckyEnd: ((Int) -> Unit)? = null

    private val partCount: Int get() = maxOf(colors.size, 1)

    /** The slice under the pointer at the present [angle]. */
    fun calculateIndex(): Int {
        val sweep = 360f / partCount
        val atPointer = ((360 - angle) % 360 + 360) % 360
        return (atPointer / sweep).toInt().coerceIn(0, partCount - 1)
    }

    /** The turn that puts the middle of slice [index] under the pointer. */
    private fun angleFor(index: Int): Int {
        val sweep = 360f / partCount
        return ((360 - (index * sweep + sweep / 2)).toInt() % 360 + 360) % 360
    }

    /** Turns the wheel [ROUNDS] times and on until slice [index] is under the pointer. */
    fun spin(index: Int) {
        animator?.cancel()
        val target = angleFor(index)
        val end = 360 * ROUNDS + target
        animator = ValueAnimator.ofInt(angle, end).apply {
            duration = SPIN_DURATION
            interpolator = DecelerateInterpolator(2f)
            addUpdateListener(LuckyUpdateListener(this@LuckyView, 0))
            addListener(LuckyEndListener(this@LuckyView))
            start()
        }
    }

    /** Puts slice [index] under the pointer at once. */
    fun stopAt(index: Int) {
        animator?.cancel()
        angle = angleFor(index)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val size = minOf(width, height).toFloat()
        if (size <= 0f) return
        val cx = width / 2f
        val cy = height / 2f
        val radius = size / 2 * 0.92f
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius)
        val sweep = 360f / partCount
        canvas.save()
        canvas.rotate(angle.toFloat(), cx, cy)
        paint.style = Paint.Style.FILL
        for (i in 0 until partCount) {
            paint.color = colors.getOrElse(i) { if (i % 2 == 0) Color.rgb(0xFF, 0xC1, 0x07) else Color.rgb(0xFF, 0x57, 0x22) }
            // Angle 0 of drawArc is at 3 o'clock; slices start at 12.
            canvas.drawArc(oval, -90f + i * sweep, sweep, true, paint)
        }
        canvas.restore()
        paint.color = Color.WHITE
        pointer.reset()
        pointer.moveTo(cx - radius * 0.08f, cy - radius - radius * 0.06f)
        pointer.lineTo(cx + radius * 0.08f, cy - radius - radius * 0.06f)
        pointer.lineTo(cx, cy - radius + radius * 0.12f)
        pointer.close()
        canvas.drawPath(pointer, paint)
        canvas.drawCircle(cx, cy, radius * 0.12f, paint)
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        super.onDetachedFromWindow()
    }
}
