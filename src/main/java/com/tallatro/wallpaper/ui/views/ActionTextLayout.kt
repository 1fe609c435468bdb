/*
 * A FrameLayout that inflates an icon view and a label, sizes and spaces them from styled
 * attributes, and forwards taps anywhere on the layout to actionLayoutClick. All attribute reads
 * happen in init before the TypedArray is recycled. The label's padding is derived from the icon
 * width, so the text is offset against the icon.
 */
package com.tallatro.wallpaper.ui.views

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import databinding.LayoutActionViewBinding
import display.DensityUtils

/**
 * Icon with a text label; clicks are forwarded to [actionLayoutClick].
 */
class ActionTextLayout(
    mContext: Context, attrs: AttributeSet?,
) : FrameLayout(mContext, attrs) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    private val binding = LayoutActionViewBinding.inflate(LayoutInflater.from(mContext), this, true)

    private var actionIcon: Drawable? = null

    var actionLayoutClick: (() -> Unit)? = null

    init {
        val typedArray = mContext.obtainStyledAttributes(
            attrs, cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R.styleable.ActionTextLayout
        )
        // When present, this drawable is later drawn at the end of the label, and it also changes
        // the right padding set below.
        actionIcon = typedArray.getDrawable(7)
        if (typedArray.hasValue(9)) {
            // Without this attribute, the label keeps the color from the inflated layout.
            binding.tvText.setTextColor(
                typedArray.getColor(
                    9, ContextCompat.getColor(
                        context, R.color.action_text_layout_color
                    )
                )
            )
        }
        if (typedArray.hasValue(10)) {
            binding.tvText.setTextSize(
                TypedValue.COMPLEX_UNIT_PX, typedArray.getDimensionPixelSize(
                    10, resources.getDimensionPixelSize(
                        R.dimen.action_text_layout_text_size
                    )
                ).toFloat()
            )
        }
        if (typedArray.hasValue(8)) {
            binding.tvText.text = typedArray.getString(8)
        }
        val background = typedArray.getDrawable(6)
        // Width and height fall back to 30 dp and 32 dp when the attributes are missing. The width
        // also feeds the label padding computed below.
        val actionIconWidth = typedArray.getDimensionPixelSize(5, DensityUtils.dpToPx(30).toInt())
        val actionIconHeight = typedArray.getDimensionPixelSize(0, DensityUtils.dpToPx(32).toInt())
        val marginStart = typedArray.getDimensionPixelSize(3, 0)
        val marginTop = typedArray.getDimensionPixelSize(4, 0)
        val marginEnd = typedArray.getDimensionPixelSize(2, 0)
        val marginBottom = typedArray.getDimensionPixelSize(1, 0)

        binding.ivActionLogo.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            width = actionIconWidth
            height = actionIconHeight
            setMargins(marginStart, marginTop, marginEnd, marginBottom)
        }
        // Recycled only after every read; the TypedArray must not be touched after this point.
        typedArray.recycle()

        // Example: if the width resolves to 60 px and dpToPx(4) to 8 px, the label gets a 52 px
        // left padding. The icon's margins are not subtracted.
        val lastPadding = actionIconWidth - DensityUtils.dpToPx(4).toInt()
        // The Rect only carries the four padding values. The end padding is 10 dp with no end
        // drawable, and 2 dp when actionIcon sits at the end.
        Rect().run {
            if (actionIcon == null) {
                set(lastPadding, 0, DensityUtils.dpToPx(10).toInt(), 0)
            } else {
                set(lastPadding, 0, DensityUtils.dpToPx(2).toInt(), 0)
                binding.tvText.setCompoundDrawablesWithIntrinsicBounds(
                    null, null, actionIcon, null
                )

            }
            binding.tvText.setPadding(left, top, right, bottom)
        }

        binding.ivActionLogo.background = background
        setOnClickListener {
            actionLayoutClick?.invoke()
        }
    }

    fun getActionView(): ImageView = binding.ivActionLogo

    fun setText(text: CharSequence) {
        binding.tvText.text = text
    }

    fun setTextNumber(number: Int) {
        binding.tvText.text = number.toString()
    }

    fun getCurrentText() = binding.tvText.text.toString()
}
