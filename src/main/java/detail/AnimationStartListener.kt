package detail

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieOnCompositionLoadedListener

/**
 * Starts the animation once its composition has loaded.
 */
class AnimationStartListener(private val fragment: AnimDetailFragment) : LottieOnCompositionLoadedListener {
    override fun onCompositionLoaded(composition: LottieComposition) {
        fragment.binding.lottieView.playAnimation()
    }
}
