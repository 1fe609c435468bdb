/*
 * Shows a video wallpaper detail screen in three steps, in this order: a player controller is
 * built in onCreate, the view binding in onCreateView, and view-model observers and listeners in
 * onViewCreated. The controller lives on the fragment lifecycle, while the observers are tied to
 * the view lifecycle. Like counts and unlock events from the shared view model drive the mystery
 * view, and unlock attempts on it report cancellation back.
 */
package detail

import app.ads.AdUtils
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBindings
import app.databinding.VideoDetailBinding
import app.ui.SecureDialog
import app.ui.listeners.ClickDispatcher
import app.ui.listeners2.SwitchingObserver
import app.viewmodel.EventObserver
import app.wallpaper.detail.WallpaperDetailViewModel
import com.google.android.exoplayer2.ui.PlayerView
import com.tallatro.wallpaper.ui.detail.view.MysteryWallpaperView
import com.tallatro.wallpaper.ui.video.LiveWpControllerImpl
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import com.google.android.exoplayer2.SimpleExoPlayer

class VideoDetailFragment : SecureDialog() {

    /**
     * Scoped to the host activity, so it is shared with that activity's other fragments.
     */
    val viewModel: WallpaperDetailViewModel by activityViewModels()

    lateinit var binding: VideoDetailBinding

    /**
     * Set in onCreate; because it is lateinit, reading it before then throws.
     */
    lateinit var liveWpController: LiveWpControllerImpl

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // One player per fragment instance; the controller is registered on the fragment's own
        // lifecycle, not the view's, so it spans view re-creation.
        liveWpController = LiveWpControllerImpl(SimpleExoPlayer.Builder(requireContext()).build())
        lifecycle.addObserver(liveWpController)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_video_detail, container, false)
        val root = view as ConstraintLayout
        // id of the view that is looked up, reported if it is missing
        var missingId = R.id.imageView
        val imageView = ViewBindings.findChildViewById<ImageView>(view, R.id.imageView)
        if (imageView != null) {
            // Each lookup first records its id, so the exception names the first of the four views
            // that was absent.
            missingId = R.id.loadingBar
            val loadingBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.loadingBar)
            if (loadingBar != null) {
                missingId = R.id.mysteryView
                val mysteryView = ViewBindings.findChildViewById<MysteryWallpaperView>(view, R.id.mysteryView)
                if (mysteryView != null) {
                    missingId = R.id.playerView
                    val playerView = ViewBindings.findChildViewById<PlayerView>(view, R.id.playerView)
                    if (playerView != null) {
                        binding = VideoDetailBinding(root, root, imageView, loadingBar, mysteryView, playerView)
                        return root
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers follow viewLifecycleOwner, so they stop when the view is destroyed while the
        // fragment lives on.
        viewModel.wallpaper.observe(viewLifecycleOwner, SwitchingObserver(this, 4))
        with(binding.contentLayout) {
            setOnClickListener(ClickDispatcher(this@VideoDetailFragment, 7))
        }
        viewModel.likeCountEvent.observe(viewLifecycleOwner, EventObserver {
            binding.mysteryView.applyState(it)
        })
        viewModel.unlockEvent.observe(viewLifecycleOwner, EventObserver {
            with(binding.mysteryView) {
                // The hide and the unlock notification wait for the fade to finish.
                startFadeAnimation {
                    AdUtils.hideView(this)
                    viewModel.notifyUnlocked()
                }
            }
        })
        with(binding.mysteryView) {
            // An unlock attempt only calls notifyCanceled on the view model.
            setOnTryUnlockListener {
                viewModel.notifyCanceled()
            }
        }
    }

    companion object {
        const val defaultPage = 0
    }
}
