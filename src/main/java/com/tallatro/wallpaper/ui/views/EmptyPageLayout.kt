package com.tallatro.wallpaper.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * The page shown in place of an empty list: it centres what its layout puts in it and takes
 * the touches, so the list behind it can't be scrolled while it is shown.
 */
class EmptyPageLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    init {
        isClickable = true
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        val lp = params as? LayoutParams ?: LayoutParams(params)
        if (lp.gravity == LayoutParams.UNSPECIFIED_GRAVITY) lp.gravity = Gravity.CENTER
        super.addView(child, index, lp)
    }
}
