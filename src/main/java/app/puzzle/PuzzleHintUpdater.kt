/*
 * Sets the scene hint to a string resource in either the default style or the buy style with its
 * own text color. It then refreshes the hint or hides it when asked.
 */
package app.puzzle

import android.view.View
import com.tallatro.wallpaper.ui.puzzle.PuzzleActivity
import com.tallatro.wallpaper.ui.views.ComerMarkLayout
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R

class PuzzleHintUpdater(private val activity: PuzzleActivity) : (Int, Boolean, Boolean, Boolean) -> Unit {
    override fun invoke(
        text: Int,
        isDefaultStyle: Boolean,
        refresh: Boolean,
        hide: Boolean
    ) {
        if (isDefaultStyle) {
            activity.binding.sceneHint.setDefaultStyleBridgeText(text)
        } else {
            ComerMarkLayout.setBuyStyleText(activity.binding.sceneHint, text,
                R.color.puzzle_comer_hint_buy_text_color)
        }
        // The refresh and hide flags are independent, and both run after the text is set, so a
        // hidden hint still holds the new text.
        if (refresh) {
            activity.binding.sceneHint.refresh()
        }
        if (hide) {
            // INVISIBLE keeps the hint's layout space.
            activity.binding.sceneHint.updateVisibility(View.INVISIBLE)
        }
    }
}
