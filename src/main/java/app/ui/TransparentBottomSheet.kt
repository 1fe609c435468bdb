/*
 * Turns the full-screen sheet transparent with a frameless TransparentBottomDialog style and a
 * clear container background, so only the content is drawn.
 */
package app.ui

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R

open class TransparentBottomSheet: MatchParentBottomSheet() {

    @CallSuper
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the dialog is built, which happens after onCreate.
        setStyle(STYLE_NO_FRAME, R.style.TransparentBottomDialog)
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val sheet = view.parent as View
        sheet.setBackgroundColor(Color.TRANSPARENT)
    }
}
