/*
 * When the wallpaper is visible, fades out the thumbnail and hides the loading bar, then shows the
 * parallax guide if the stored flag allows it and the parent is ready. Otherwise it shows the
 * thumbnail again and hides the loading bar.
 */
package fragment

import android.util.Log
import app.ads.AdUtils
import app.ads.AdUtils.fadeOut
import app.dialog.ParallaxGuide
import prefs.BooleanPrefReader
import prefs.SPUtils

class ParallaxFirstShowAction(private val f: LiveChildFragment) : () -> Unit {
    override fun invoke() {
        if (f.viewModel.isVisible()) {
            f.binding.imageView.fadeOut(0L, 140L) {
                // Checked again because the fade completes later, by which time the fragment may
                // have detached.
                f.runIfAttached { AdUtils.makeInvisible(f.binding.imageView) }
            }
            AdUtils.makeInvisible(f.binding.loadingBar)

            // Stays true when preferences are not set up, so the guide can still appear; the cast
            // below needs the reader to return a Boolean.
            var hasFirstParallaxTip: Any = true
            val reader = BooleanPrefReader("has_first_parallax_enabled", true)
            if (SPUtils.preferences == null) {
                Log.e("SPUtils", "init SHOULD called before any other functions!")
            } else {
                hasFirstParallaxTip = reader.invoke()
            }
            if (hasFirstParallaxTip as Boolean && f.isParentReady()) {
                ParallaxGuide.show(f.childFragmentManager)//打开第一个壁纸就展示
                // Cleared only after the guide is shown, so later runs skip it.
                SPUtils.putBoolean("has_first_parallax_enabled", false)
            }
        } else {
            AdUtils.showView(f.binding.imageView)
            AdUtils.makeInvisible(f.binding.loadingBar)
        }
    }
}
