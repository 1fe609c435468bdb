package com.tallatro.wallpaper.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * A frame that centres the children its layout gives it (an icon and a label, for instance),
 * unless a child asks for a gravity of its own.
 */
class CenterTextLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        val lp = params as? LayoutParams ?: LayoutParams(params)
        if (lp.gravity == LayoutParams.UNSPECIFIED_GRAVITY) lp.gravity = Gravity.CENTER
        super.addView(child, index, lp)
    }
}
