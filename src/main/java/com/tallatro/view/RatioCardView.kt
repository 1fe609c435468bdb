package com.tallatro.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.cardview.widget.CardView

/**
 * A CardView whose height follows its width: height = width * ratio, or whose width follows a
 * fixed height: width = height * ratio. A ratio of 0 or less leaves the normal measuring in place.
 */
class RatioCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    private var ratio = 0f

    fun setRatio(ratio: Float) {
        if (this.ratio != ratio) {
            this.ratio = ratio
            requestLayout()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (ratio <= 0f) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        // A fixed height with a free width: the width follows the height (width = height * ratio).
        if (View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.EXACTLY &&
            View.MeasureSpec.getMode(widthMeasureSpec) != View.MeasureSpec.EXACTLY
        ) {
            val height = View.MeasureSpec.getSize(heightMeasureSpec)
            super.onMeasure(View.MeasureSpec.makeMeasureSpec((height * ratio).toInt(), View.MeasureSpec.EXACTLY), heightMeasureSpec)
            return
        }
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        super.onMeasure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec((width * ratio).toInt(), View.MeasureSpec.EXACTLY)
        )
    }
}
