package detail

import com.airbnb.lottie.LottieListener
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import wallpaper.support.UiHelpers

/**
 * The animation could not be loaded: tells the user, since the dialog then shows nothing.
 */
class AnimationFailureListener(private val fragment: AnimDetailFragment) : LottieListener<Throwable> {
    override fun onResult(result: Throwable) {
        val context = fragment.context ?: return
        UiHelpers.showToast(context, R.string.network_error)
    }
}
