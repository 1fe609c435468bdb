/*
 * A FrameLayout button whose icon, label, label container and progress bar are shown or hidden
 * according to an integer state passed to applyState. Styled attributes set the icon size and
 * drawable, and the label's text, color, size, background and bottom margin. They also set the
 * initial state, which defaults to 4. Taps on the root report whatever state was applied last.
 */
package com.tallatro.wallpaper.ui.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import databinding.LayoutActionAdTextBinding
import display.DensityUtils
import app.ads.AdUtils

/**
 * Button with an icon, a text label and a loading state.
 * Taps invoke [onButtonClickListener] with the current state.
 */
class ActionTextStateView(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs, 0) {

    private val binding = LayoutActionAdTextBinding.inflate(LayoutInflater.from(context), this, true)

    private var currentState = 0

    var textColor = 0
        set(colorValue) {
            field = colorValue
            // Zero counts as unset: the field is stored, but the label keeps its color. The
            // property starts at 0 and is not filled from the attribute.
            if (colorValue != 0) {
                binding.tvText.setTextColor(colorValue)
            }
        }

    var textSize: Float = 0F
        set(sizeValue) {
            field = sizeValue
            if (sizeValue != 0F) {
                // TextView.setTextSize(Float) reads the value in sp, whereas init sets the
                // attribute size in px.
                binding.tvText.setTextSize(sizeValue)
            }
        }

    fun getCurrentBavState() = currentState

    var onButtonClickListener: ((Int) -> Unit)? = null

    init {
        binding.root.setOnClickListener {
            onButtonClickListener?.invoke(currentState)
        }

        val typedArray = context.obtainStyledAttributes(
            attrs, cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R.styleable.ActionTextStateView
        )
        // Icon size and bottom margin are applied only when the width attribute exists; in that
        // case, a missing height defaults to DEFAULT_ICON_SIZE.
        if (typedArray.hasValue(4)) {
            val width = typedArray.getDimensionPixelSize(4, DEFAULT_ICON_SIZE)
            val height = typedArray.getDimensionPixelSize(0, DEFAULT_ICON_SIZE)
            val mBottomMargin = typedArray.getDimensionPixelSize(1, 0)
            binding.ivAction.updateLayoutParams<LinearLayout.LayoutParams> {
                this.width = width
                this.height = height
            }
            binding.ivAction.updateLayoutParams<LinearLayout.LayoutParams> {
                bottomMargin = mBottomMargin
            }
        }
        if (typedArray.hasValue(2)) {
            binding.ivAction.setImageDrawable(typedArray.getDrawable(2))
        }
        val textBackground = typedArray.getDrawable(5)
        val textValue = typedArray.getText(6)
        // These locals shadow the textColor and textSize properties, so the custom setters above
        // do not run during init.
        val textColor = typedArray.getColor(7, Color.WHITE)
        val textSize = typedArray.getDimensionPixelSize(9, DensityUtils.spToPx(16).toInt()).toFloat()
        val bottomMargin = typedArray.getDimensionPixelSize(8, 0)
        // A missing state attribute gives 4, the text-only layout.
        val initialState = typedArray.getInt(3, 4)
        typedArray.recycle()

        binding.llTextAction.background = textBackground
        binding.tvText.text = textValue
        binding.tvText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        binding.tvText.setTextColor(textColor)
        binding.tvText.updateLayoutParams<LinearLayout.LayoutParams> {
            this.bottomMargin = bottomMargin
        }

        applyState(initialState)
    }

    fun applyState(state: Int) {
        // The state is stored before the views change, so a click after this call reports the new
        // state.
        currentState = state
        when (state) {
            // loading: only the progress bar is shown
            2 -> {
                AdUtils.hideView(binding.tvText)
                AdUtils.hideView(binding.ivAction)
                AdUtils.hideView(binding.llTextAction)
                AdUtils.showView(binding.loadingBar)
            }

            // text only, without the icon
            4 -> {
                AdUtils.hideView(binding.ivAction)
                AdUtils.hideView(binding.loadingBar)
                AdUtils.showView(binding.tvText)
                AdUtils.showView(binding.llTextAction)
            }

            else -> {
                // Any other value, such as 0 or 1, shows the icon, label and container and hides
                // the progress bar.
                AdUtils.showView(binding.tvText)
                AdUtils.showView(binding.ivAction)
                AdUtils.showView(binding.llTextAction)
                AdUtils.hideView(binding.loadingBar)
            }
        }
    }

    fun setActionAdVisible(visible: Boolean) {
        // Works independently of the state; a later applyState call resets the icon's visibility.
        binding.ivAction.isVisible = visible
    }

    var backgroundRes: Int = 0
        set(value) {
            field = value
            // Zero skips the call, so the container keeps its current background.
            if (value != 0) {
                binding.llTextAction.setBackgroundResource(field)
            }
        }

    fun getButtonText(): CharSequence {
        return binding.tvText.text
    }

    fun setButtonText(text: CharSequence) {
        binding.tvText.text = text
    }

    companion object {
        /**
         * Computed once, when the companion is first used, from 25 dp.
         */
        val DEFAULT_ICON_SIZE = DensityUtils.dpToPx(25).toInt()
    }
}
