package com.tallatro.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * A blank view as tall as the system status bar, put at the top of screens drawn behind a
 * transparent status bar so their content starts below it.
 */
class FakeStatusBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val statusBarHeight: Int = run {
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (id > 0) resources.getDimensionPixelSize(id)
        else (24 * resources.displayMetrics.density + 0.5f).toInt()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            statusBarHeight
        )
    }
}
