package com.tallatro.wallpaper.ui.coins.lucky.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.widget.FrameLayout
import app.lucky.LuckyBitmapsLambda
import app.lucky.LuckyEndCallback
import app.lucky.LuckyLayoutGetterLambda
import kotlin.math.cos
import kotlin.math.sin

/**
 * The lucky spin: the [LuckyView] wheel inside a ring of lights. The lights blink while message
 * [MSG_BLINK] runs on [spinHandler] (the page starts it and stops it), quicker while a spin is
 * under way ([luckySpinWorking]). [highlight] spins the wheel to the item drawn; when it stops,
 * [luckyStateListener] hears which item won.
 */
class LuckyLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    companion object {
        const val MSG_BLINK = 11
        const val LIGHTS = 16
        const val BLINK_MS = 500L
        const val BLINK_WORKING_MS = 150L

        /** Makes the layout's wheel and puts it in the layout. */
        @JvmStatic
        fun createLazyValue(layout: LuckyLayout): Any? {
            val wheel = LuckyView(layout.context)
            val lp = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            val margin = (layout.resources.displayMetrics.density * 18).toInt()
            lp.setMargins(margin, margin, margin, margin)
            layout.addView(wheel, lp)
            wheel.onLuckyEnd = { index -> layout.luckyStateListener?.onLuckyEnd(index) }
            return wheel
        }
    }

    private val luckyView: LuckyView by lazy { LuckyLayoutGetterLambda(this)() as LuckyView }
    private val lightBitmaps: Pair<Bitmap?, Bitmap?> by lazy(LuckyBitmapsLambda(this))
    private val lightRect = RectF()
    private var blinkPhase = 0

    var luckyStateListener: LuckyEndCallback? = null

    var luckySpinWorking = false

    val spinHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == MSG_BLINK) {
                blinkPhase = 1 - blinkPhase
                invalidate()
                sendEmptyMessageDelayed(MSG_BLINK, if (luckySpinWorking) BLINK_WORKING_MS else BLINK_MS)
            }
        }
    }

    init {
        setWillNotDraw(false)
        luckyView.angle = 0
    }

    /** Spins the wheel to item [index]; -1 (nothing left to draw) leaves it still. */
    fun highlight(index: Int) {
        if (index < 0) return
        luckyView.spin(index)
    }

    /** Rests the wheel on item [roundNo]. */
    fun spinTo(roundNo: Int) {
        if (roundNo >= 0) luckyView.stopAt(roundNo)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val size = minOf(width, height).toFloat()
        if (size <= 0f) return
        val (enabled, disabled) = lightBitmaps
        val cx = width / 2f
        val cy = height / 2f
        val ring = size / 2 - size * 0.04f
        val light = size * 0.03f
        for (i in 0 until LIGHTS) {
            val a = Math.toRadians(i * 360.0 / LIGHTS)
            val x = cx + ring * sin(a).toFloat()
            val y = cy - ring * cos(a).toFloat()
            val bitmap = if ((i + blinkPhase) % 2 == 0) enabled else disabled
            if (bitmap != null) {
                lightRect.set(x - light, y - light, x + light, y + light)
                canvas.drawBitmap(bitmap, null, lightRect, null)
            }
        }
    }

    override fun onDetachedFromWindow() {
        spinHandler.removeMessages(MSG_BLINK)
        super.onDetachedFromWindow()
    }
}
