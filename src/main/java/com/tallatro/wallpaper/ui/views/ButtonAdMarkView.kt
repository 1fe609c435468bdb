/*
 * A FrameLayout exposing a click callback slot that takes an Int, and a state getter that returns
 * 0 in every case. Its companion holds a 28 dp icon size as whole pixels.
 */
package com.tallatro.wallpaper.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import display.DensityUtils

class ButtonAdMarkView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    companion object {
        private val ICON_SIZE = DensityUtils.dpToPx(28).toInt()
    }

    var onButtonClickListener: ((Int) -> Unit)? = null

    var buttonText: CharSequence
        get() = throw NullPointerException()
        set(value) {
            throw NullPointerException()
        }

    fun getCurrentBavState(): Int {
        return 0
    }

}
