/*
 * Turns horizontal wheel scrolling into rotation of the crop image. Animations are cancelled at
 * the start, and the image is wrapped back into the crop bounds at the end.
 */
package app.crop

import com.tallatro.wallpaper.ui.diy.crop.CropActivity
import com.yalantis.ucrop.view.widget.HorizontalProgressWheelView

class ScrollWheelListener(private val activity: CropActivity) :
    HorizontalProgressWheelView.ScrollingListener {
    override fun onScroll(delta: Float, totalDistance: Float) {
        // The rotation is this scroll step's share of the total distance, times 180. A delta of 10
        // over a total of 100 rotates by 18 degrees.
        activity.gestureCropImageView.postRotate((delta / totalDistance) * 180f)
    }

    override fun onScrollEnd() {
        activity.gestureCropImageView.setImageToWrapCropBounds()
    }

    override fun onScrollStart() {
        activity.gestureCropImageView.cancelAllAnimations()
    }
}
