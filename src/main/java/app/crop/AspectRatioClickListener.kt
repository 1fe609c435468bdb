/*
 * Handles a tap on one aspect ratio option in the crop screen. It applies that option's ratio to
 * the crop image view and then moves the selected state to the tapped view.
 */
package app.crop

import android.view.View
import android.view.ViewGroup
import com.tallatro.wallpaper.ui.diy.crop.CropActivity
import com.tallatro.wallpaper.ui.diy.crop.widget.AspectRatioView
import com.yalantis.ucrop.view.setKeepAspectRatio
import app.databinding.ActivityCropBinding

class AspectRatioClickListener(
    private val activity: CropActivity,
    private val index: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        // The keep-aspect-ratio flag is cleared only when the tapped view is the container child
        // at the given index. For example, with index 1, tapping child 1 turns the lock off and
        // tapping child 0 or 2 turns it on.
        activity.overlayView.setKeepAspectRatio((activity.binding as ActivityCropBinding).aspectRatioContainer.indexOfChild(v) != index)
        val targetView = (v as ViewGroup).getChildAt(0)
        (targetView as AspectRatioView).getAspectRatio().run {
            activity.gestureCropImageView.setTargetAspectRatio(this)
            activity.gestureCropImageView.setImageToWrapCropBounds(true)
        }
        // The ratio and wrap step above run before this check, so tapping an option that is
        // already selected still reapplies its ratio.
        if (v.isSelected) {
            return
        }
        // Compares by reference so that only the tapped view stays selected and every other option
        // is cleared.
        for (aspectRatioView in activity.aspectRatioViews) {
            aspectRatioView.isSelected = aspectRatioView === v
        }
    }
}
