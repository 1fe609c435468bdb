/*
 * Forwards each shape path the user picks in the shape list to the activity's shape overlay view.
 */
package app.crop

import android.graphics.Path
import com.tallatro.wallpaper.ui.diy.crop.CropActivity

class CropShapeListener(private val activity: CropActivity) :
    CropShapeAdapter.OnPathSelectedListener {

    override fun onPathSelected(path: Path) {
        activity.shapeOverlayView.setShapePath(path)
    }
}
