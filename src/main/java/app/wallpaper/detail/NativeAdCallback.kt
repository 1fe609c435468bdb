package app.wallpaper.detail

import android.view.ViewGroup
import app.adcallback.AdRequestCallback
import app.ads.DetailNativeAd
import app.ui.BaseActivity
import com.tallatro.wallpaper.ui.detail.WallpaperDetailActivity

class NativeAdCallback(
    private val baseActivity: BaseActivity,
    private val container: ViewGroup,
    private val activity: WallpaperDetailActivity
) : AdRequestCallback() {
    override fun requireOidOnly(oid: String) {
        // Runs only while the activity is resumed. Otherwise the ad is not shown and the container
        // height is left as it was.
        if (!baseActivity.isResumed()) return
        DetailNativeAd.showNativeAd(baseActivity.lifecycle, container)
        activity.runIfAlive(AdHeightAction(activity))
    }
}
