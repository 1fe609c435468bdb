package app.crop

import callback.ConfirmListener
import com.tallatro.wallpaper.ui.diy.crop.CropActivity

/**
 * Both confirm and cancel refresh the path button the same way.
 */
class CropExitListener(private val activity: CropActivity) :
    ConfirmListener {
    override fun onCancel() {
        activity.updatePathButton()
    }

    override fun onConfirm() {
        activity.updatePathButton()
    }
}
