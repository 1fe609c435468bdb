/*
 * Builds a one-button alert dialog with a fixed title and description. The OK button has no
 * listener, so tapping it only closes the dialog. Callers show it through the companion's show.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R

/** The guide shown with the first 4D (parallax) wallpaper: what the layers do as the phone moves. */
class ParallaxGuide : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.home_tab_parallax)
            .setMessage(R.string.parallax_wallpaper_description)
            .setPositiveButton(android.R.string.ok, null)
            .create()

    companion object {
        fun show(fragmentManager: FragmentManager) {
            // Showing after the manager has saved its state would commit after onSaveInstanceState
            // and throw IllegalStateException, so the guide is skipped instead.
            if (fragmentManager.isStateSaved) return
            ParallaxGuide().show(fragmentManager, "parallax_guide")
        }
    }
}
