package detail

import app.ads.AdUtils
import com.airbnb.lottie.LottieListener
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import wallpaper.support.UiHelpers

/**
 * The animation could not be loaded: the still image stays, the loading bar goes, and the user
 * is told.
 */
class AnimationFailureListener(private val fragment: AnimDetailFragment) : LottieListener<Throwable> {
    override fun onResult(result: Throwable) {
        AdUtils.makeInvisible(fragment.binding.loadingBar)
        val context = fragment.context ?: return
        UiHelpers.showToast(context, R.string.network_error)
    }
}
