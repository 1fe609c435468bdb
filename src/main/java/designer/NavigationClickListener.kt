package designer

import android.view.View
import com.tallatro.wallpaper.ui.user.designer.DesignerActivity

/**
 * The toolbar's back arrow: closes the designer page, which hands its result back in finish().
 */
class NavigationClickListener(private val activity: DesignerActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.finish()
    }
}
