package detail

import app.ads.AdUtils
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieOnCompositionLoadedListener

/**
 * The animation has loaded: the still image and the loading bar give way to it, and it starts.
 */
class AnimationStartListener(private val fragment: AnimDetailFragment) : LottieOnCompositionLoadedListener {
    override fun onCompositionLoaded(composition: LottieComposition) {
        val binding = fragment.binding
        AdUtils.makeInvisible(binding.wallpaperImage)
        AdUtils.makeInvisible(binding.loadingBar)
        binding.lottieView.playAnimation()
    }
}
