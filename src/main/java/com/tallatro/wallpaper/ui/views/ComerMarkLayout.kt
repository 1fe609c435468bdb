package com.tallatro.wallpaper.ui.views

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat

/**
 * A button frame (its child comes from the layout) with a small mark in its top-end corner. The
 * mark shows a number in one of two styles: the default style (a free use, paid by watching an
 * ad) or the buy style (paid in the store). A click on the frame reports the style shown:
 * [TYPE_DEFAULT] or [TYPE_BUY], or [TYPE_NONE] while the mark is hidden.
 */
class ComerMarkLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    companion object {
        const val TYPE_NONE = 0
        const val TYPE_DEFAULT = 3
        const val TYPE_BUY = 5

        /** Shows [text] in the mark in the buy style, its text in the colour [colorRes]. */
        @JvmStatic
        fun setBuyStyleText(layout: ComerMarkLayout, text: Int, colorRes: Int) {
            layout.type = TYPE_BUY
            layout.markView.text = text.toString()
            layout.markView.setTextColor(ContextCompat.getColor(layout.context, colorRes))
            layout.markBackground.setColor(Color.WHITE)
        }
    }

    private val markBackground = GradientDrawable().apply {
        cornerRadius = 8 * resources.displayMetrics.density
    }
    private val markView = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
        gravity = Gravity.CENTER
        val pad = (4 * resources.displayMetrics.density).toInt()
        setPadding(pad, 0, pad, 0)
        background = markBackground
    }
    private var type = TYPE_NONE

    init {
        setDefaultStyleBridgeText(0)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Added after the layout's own child so the mark is drawn on top of it.
        addView(markView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
    }

    /** Shows [text] in the mark in the default style. */
    fun setDefaultStyleBridgeText(text: Int) {
        type = TYPE_DEFAULT
        markView.text = text.toString()
        markView.setTextColor(Color.WHITE)
        markBackground.setColor(Color.rgb(0xE5, 0x39, 0x35))
    }

    /** Lays the mark out again after its text changed. */
    fun refresh() {
        markView.requestLayout()
        markView.invalidate()
    }

    fun updateVisibility(visibility: Int) {
        setMarkVisibility(visibility)
    }

    fun setMarkVisibility(visibility: Int) {
        markView.visibility = visibility
    }

    fun setOnComerMakeClickListener(listener: (Int) -> Unit) {
        setOnClickListener {
            listener(if (markView.visibility == View.VISIBLE) type else TYPE_NONE)
        }
    }
}
