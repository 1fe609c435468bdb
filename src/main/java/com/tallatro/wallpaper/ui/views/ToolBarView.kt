/*
 * Builds a fixed bar in code from three children placed by frame gravity. The Binding keeps them,
 * so the title, the click listeners and the action's visibility all go straight to those child
 * views.
 */
package com.tallatro.wallpaper.ui.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

/**
 * A screen's title bar: a back button at the start, the title in the middle and an action text
 * at the end. Its children are made in code; [binding] holds them.
 */
class ToolBarView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Holds the three children made in init; the title property and the listener setters reach
     * them only through it.
     */
    class Binding(val ivBack: ImageView, val tvTitle: TextView, val tvAction: TextView)

    val binding: Binding

    var title: CharSequence?
        get() = binding.tvTitle.text
        set(value) {
            binding.tvTitle.text = value
        }

    init {
        val density = resources.displayMetrics.density
        // 56 dp in pixels, e.g. 112 px at density 2; it makes the back button square and gives
        // every child the bar's height.
        val barHeight = (56 * density).toInt()
        val ivBack = ImageView(context).apply {
            setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
            scaleType = ImageView.ScaleType.CENTER
        }
        val tvTitle = TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            setTextColor(Color.BLACK)
            maxLines = 1
            gravity = Gravity.CENTER
        }
        val tvAction = TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            setTextColor(Color.BLACK)
            gravity = Gravity.CENTER
            val pad = (16 * density).toInt()
            setPadding(pad, 0, pad, 0)
            // The action starts with the platform's OK label until a caller sets other text
            // through binding.tvAction.
            text = context.getString(android.R.string.ok)
        }
        addView(ivBack, LayoutParams(barHeight, barHeight, Gravity.START or Gravity.CENTER_VERTICAL))
        // Centred over the whole bar, not between the buttons, so its position does not depend on
        // their widths.
        addView(tvTitle, LayoutParams(LayoutParams.WRAP_CONTENT, barHeight, Gravity.CENTER))
        addView(tvAction, LayoutParams(LayoutParams.WRAP_CONTENT, barHeight, Gravity.END or Gravity.CENTER_VERTICAL))
        binding = Binding(ivBack, tvTitle, tvAction)
        // Keeps the bar at least one bar height tall when it is measured with wrap_content.
        minimumHeight = barHeight
    }

    fun setOnNavigationClickListener(listener: (View) -> Unit) {
        binding.ivBack.setOnClickListener(listener)
    }

    fun setOnActionClickListener(listener: (View) -> Unit) {
        binding.tvAction.setOnClickListener(listener)
    }

    /** Shows or hides the action text; a null value leaves it as it is. */
    fun setActionVisible(visible: Boolean?) {
        // GONE rather than INVISIBLE, so a hidden action takes no space.
        if (visible != null) binding.tvAction.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
