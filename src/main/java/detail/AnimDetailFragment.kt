/*
 * Shows a Lottie animation wallpaper preview in a SecureDialog, with playback driven by the
 * fragment lifecycle. In onViewCreated it connects the view model's streams and the view callbacks
 * to small helper objects, each given this fragment. The binding exists from onCreateView onward,
 * and everything is wired in onViewCreated against that binding.
 */
package detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.databinding.AnimDetailBinding
import app.ui.SecureDialog
import app.viewmodel.EventObserver
import app.wallpaper.detail.WallpaperDetailViewModel
import app.ui.listeners2.SwitchingObserver

class AnimDetailFragment : SecureDialog() {
    /**
     * Scoped to the activity, so other fragments of the same activity share this instance.
     */
    val viewModel: WallpaperDetailViewModel by activityViewModels()
    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: AnimDetailBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AnimDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        binding.lottieView.pauseAnimation()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.lottieView.playAnimation()
    }

    override fun onDestroyView() {
        binding.lottieView.cancelAnimation()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.wallpaper.observe(viewLifecycleOwner, SwitchingObserver(this, 3))
        // Observers are registered against viewLifecycleOwner, which ties them to the view's
        // lifecycle rather than the fragment's.
        viewModel.likeCountEvent.observe(viewLifecycleOwner, EventObserver(MysteryViewStateUpdater(this)))
        viewModel.unlockEvent.observe(viewLifecycleOwner, EventObserver(ShowLoadingCallback(this)))

        binding.lottieView.addLottieOnCompositionLoadedListener(AnimationStartListener(this))
        binding.lottieView.setFailureListener(AnimationFailureListener(this))
        binding.mysteryView.setOnTryUnlockListener(RetryAction(this))

        binding.container.setOnClickListener { viewModel.notifyLiked() }
    }
}
