/*
 * Mirrors the crop image's rotation into the rotation label and the rotation wheel. The load,
 * failure and scale callbacks are left as no-ops.
 */
package app.crop

import com.tallatro.wallpaper.ui.diy.crop.CropActivity
import com.yalantis.ucrop.view.widget.setScrollPercent
import com.yalantis.ucrop.view.TransformImageView
import app.databinding.ActivityCropBinding
import java.util.Locale

class RotationTextListener(private val activity: CropActivity) :
    TransformImageView.TransformImageListener {
    override fun onLoadComplete() {
    }

    override fun onLoadFailure(e: Exception) {
    }

    /**
     * The angle is cut down to a whole number for the label, and the wheel is set to angle divided
     * by 180. For example, 90.7 shows "90°" and sets the wheel to about 0.504.
     */
    override fun onRotate(currentAngle: Float) {
        (activity.binding as ActivityCropBinding).rotateAngleText.text =
            String.format(
                Locale.getDefault(),
                "%d°",
                currentAngle.toInt()
            )
        (activity.binding as ActivityCropBinding).rotateWheel.setScrollPercent(
            currentAngle / 180f)
    }

    override fun onScale(currentScale: Float) {
    }
}
