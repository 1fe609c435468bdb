/*
 * Shows a photo wallpaper detail screen whose views are bound by hand and wired to a view model
 * shared with the activity. onCreateView inflates the layout and builds the binding, which every
 * later step reads, so it must exist before onViewCreated runs. View-model streams then drive the
 * mystery view. Like counts feed applyState, and an unlock event plays a fade before hiding the
 * view and notifying the model. Taps flow back the other way as liked and canceled notifications.
 */
package detail

import app.ads.AdUtils
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBindings
import app.databinding.DetailBinding
import app.observe.DispatchingObserver
import app.ui.SecureDialog
import app.viewmodel.EventObserver
import app.wallpaper.detail.WallpaperDetailViewModel
import com.tallatro.wallpaper.ui.detail.view.MysteryWallpaperView
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R

class PhotoDetailFragment : SecureDialog() {

    /**
     * Scoped to the host activity, so that activity's other fragments share the same instance.
     */
    private val viewModel: WallpaperDetailViewModel by activityViewModels()

    lateinit var binding: DetailBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_photo_detail, container, false)
        val root = view as ConstraintLayout
        // id of the view that is looked up, reported if it is missing
        var missingId = R.id.imageView
        val imageView = ViewBindings.findChildViewById<ImageView>(view, R.id.imageView)
        if (imageView != null) {
            // Moved forward before each lookup so the exception names the first view that was not
            // found.
            missingId = R.id.mysteryView
            val mysteryView = ViewBindings.findChildViewById<MysteryWallpaperView>(view, R.id.mysteryView)
            if (mysteryView != null) {
                binding = DetailBinding(root, root, imageView, mysteryView)
                return root
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers follow viewLifecycleOwner, so they stop when the view is destroyed.
        viewModel.wallpaper.observe(viewLifecycleOwner, DispatchingObserver(this, 6))
        viewModel.likeCountEvent.observe(viewLifecycleOwner, EventObserver {
            binding.mysteryView.applyState(it)
        })
        viewModel.unlockEvent.observe(viewLifecycleOwner, EventObserver {
            with(binding.mysteryView) {
                // Hiding the view and the unlock notification run only after the fade ends.
                startFadeAnimation {
                    AdUtils.hideView(this)
                    viewModel.notifyUnlocked()
                }
            }
        })
        with(binding.mysteryView) {
            setOnTryUnlockListener {
                viewModel.notifyCanceled()
            }
        }
        with(binding.contentLayout) {
            setOnClickListener { viewModel.notifyLiked() }
        }
    }

    companion object {
        const val defaultPage = 0
    }
}
