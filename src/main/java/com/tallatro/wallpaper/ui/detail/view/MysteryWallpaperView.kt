package com.tallatro.wallpaper.ui.detail.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

/**
 * The veil over a mystery wallpaper: the wallpaper stays hidden behind it until it is unlocked.
 * It shows a question mark and, at the bottom, a like mark that follows the like state given to
 * [applyState] (1 liked); a tap on the mark asks to unlock ([setOnTryUnlockListener]).
 * [startFadeAnimation] fades the veil out when the wallpaper is revealed.
 */
class MysteryWallpaperView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    companion object {
        const val FADE_DURATION = 500L

        @JvmStatic
        fun startFadeAnimation(view: MysteryWallpaperView, onEnd: () -> Unit) {
            view.startFadeAnimation(onEnd)
        }
    }

    private val likeMark = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 40f)
        setTextColor(Color.WHITE)
        gravity = Gravity.CENTER
    }

    init {
        setBackgroundColor(Color.argb(0xE6, 0x10, 0x10, 0x18))
        isClickable = true
        val question = TextView(context).apply {
            text = "?"
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 96f)
            setTextColor(Color.WHITE)
            gravity = Gravity.CENTER
        }
        addView(question, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        val margin = (48 * resources.displayMetrics.density).toInt()
        addView(likeMark, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL).apply {
            bottomMargin = margin
        })
        applyState(0)
    }

    /** Shows the like state: 1 liked, anything else not yet. */
    fun applyState(state: Int) {
        likeMark.text = if (state == 1) "\u2665" else "\u2661"
        likeMark.setTextColor(if (state == 1) Color.rgb(0xFF, 0x45, 0x6E) else Color.WHITE)
    }

    fun setOnTryUnlockListener(listener: () -> Unit) {
        likeMark.setOnClickListener { listener() }
    }

    /** Fades the veil out, then runs [onEnd]; the veil is opaque again for its next showing. */
    fun startFadeAnimation(onEnd: () -> Unit) {
        animate().cancel()
        animate().alpha(0f).setDuration(FADE_DURATION).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                animate().setListener(null)
                onEnd()
                alpha = 1f
            }
        }).start()
    }
}
