/*
 * Overlays a loading bar and an error group with a retry button, all inflated from one layout, and
 * shows itself only while either of them is on. setLoadingVisible and setErrorVisible each set
 * their own flag and child visibility, then call updateBackground and updateVisibility. The two
 * flags are independent, so turning one on never turns the other off. The starting state, error
 * text, drawable, color and size, and the background mode come from styled attributes read once in
 * init.
 */
package com.tallatro.wallpaper.ui.views

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import app.databinding.ProgressGroupBinding
import display.DensityUtils
import androidx.viewbinding.ViewBindings
import androidx.core.content.ContextCompat

class StatusPageView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    companion object {
        const val DEFAULT_STATE = -1
        private const val STATE_LOADING = 0
        private const val STATE_ERROR = 1
    }

    private val binding: ProgressGroupBinding

    /**
     * Called on each retry button tap; null makes the tap do nothing.
     */
    var retryListener: (() -> Unit)? = null

    private var transparentBackground: Boolean = false
    private var transparentColor: Int = -1
    private var pageColor: Int = -1
    private var isLoading: Boolean = false
    private var isError: Boolean = false

    var errorText: CharSequence = ""
        set(value) {
            field = value
            binding.textView.text = value
        }

    init {
        val inflater = LayoutInflater.from(context)
        val root = inflater.inflate(R.layout.layout_status_page, this, false)
        addView(root)
        // Builds the exception thrown when the inflated layout lacks one of the views the binding
        // needs, naming the missing resource.
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        val errorGroup = ViewBindings.findChildViewById<Group>(root, R.id.error_group) as Group?
            ?: throw missingView(R.id.error_group)
        val errorTv = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.errorTV) as AppCompatTextView?
            ?: throw missingView(R.id.errorTV)
        val loadingBar = ViewBindings.findChildViewById<ProgressBar>(root, R.id.loading_bar) as ProgressBar?
            ?: throw missingView(R.id.loading_bar)
        val retryBtn = ViewBindings.findChildViewById<TextView>(root, R.id.retryBtn) as TextView?
            ?: throw missingView(R.id.retryBtn)
        binding = ProgressGroupBinding(
            root as ConstraintLayout,
            errorGroup,
            errorTv,
            loadingBar,
            retryBtn
        )

        val array = context.obtainStyledAttributes(attrs, cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R.styleable.StatusPageView)
        // 0 starts in loading and 1 in error, while any other value, including the default -1,
        // changes nothing. This runs before transparentBackground is read, so the starting state
        // never changes the background.
        val initState = array.getInt(5, DEFAULT_STATE)
        setState(initState)
        if (array.hasValue(1)) {
            val errorDrawableTop = array.getDrawable(1)
            errorTv.setCompoundDrawablesWithIntrinsicBounds(null, errorDrawableTop, null, null)
        }
        if (array.hasValue(2)) {
            val errorText = array.getString(2)
            // An unset color falls back to -1, which as an ARGB int is opaque white.
            val errorTextColor = array.getColor(3, -1)
            val errorTextSize = array.getDimensionPixelSize(
                4, DensityUtils.dpToPx(
                    16
                ).toInt()
            )
            errorTv.text = errorText
            errorTv.setTextColor(errorTextColor)
            errorTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, errorTextSize.toFloat())
        }
        transparentBackground = array.getBoolean(0, false)
        array.recycle()

        retryBtn.setOnClickListener {
            retryListener?.invoke()
        }

        if (transparentBackground) {
            transparentColor = ContextCompat.getColor(context, R.color.transparent)
            pageColor = ContextCompat.getColor(context, R.color.bg_common_page_color)
        }
    }

    private fun setState(initState: Int) {
        when (initState) {
            STATE_LOADING -> {
                setLoadingVisible(true)
            }

            STATE_ERROR -> {
                setErrorVisible(true)
            }
        }
    }

    fun updateBackground(isError: Boolean, isVisible: Boolean) {
        // Acts only when the transparent-background attribute is set: the page color shows while
        // the error group is visible, and every other call sets transparent.
        if (!transparentBackground) return
        if (isError) {
            if (isVisible) {
                setBackgroundColor(pageColor)
            } else {
                setBackgroundColor(transparentColor)
            }
        } else {
            setBackgroundColor(transparentColor)
        }
    }

    fun updateVisibility() {
        visibility = if (!isError && !isLoading) GONE else VISIBLE
    }

    fun setErrorVisible(visible: Boolean) {
        isError = visible
        binding.errorGroup.visibility = if (visible) VISIBLE else GONE
        updateBackground(true, visible)
        updateVisibility()
    }

    fun setLoadingVisible(visible: Boolean) {
        isLoading = visible
        binding.loadingBar.visibility = if (visible) VISIBLE else GONE
        // Example: loading on, then error on, then loading off leaves the view VISIBLE because
        // isError is still true, yet this call makes the background transparent while the error
        // shows.
        updateBackground(false, visible)
        updateVisibility()
    }
}
