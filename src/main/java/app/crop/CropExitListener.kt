/*
 * Refreshes the activity's path button whenever the path overlay reports a cancel or a confirm.
 * Both outcomes call the same method.
 */
package app.crop

import com.yalantis.ucrop.view.PathOverlayView
import com.tallatro.wallpaper.ui.diy.crop.CropActivity

class CropExitListener(private val activity: CropActivity) :
    PathOverlayView.PathStateChangedListener {
    override fun onCancel() {
        activity.updatePathButton()
    }

    override fun onConfirm() {
        activity.updatePathButton()
    }
}
