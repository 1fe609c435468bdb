package detail

import android.view.View

/**
 * Takes clicks on the detail control background so they do not reach the wallpaper below.
 */
class InterceptClickListener private constructor() : View.OnClickListener {
    override fun onClick(view: View?) {
    }

    companion object {
        @JvmField
        val instance = InterceptClickListener()
    }
}
