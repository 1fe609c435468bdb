/*
 * Shows a box-view wallpaper preview in a SecureDialog, running the box view only while the
 * fragment is resumed and box elements are present. The view model is scoped to the activity.
 * Like-count progress redraws the mystery overlay. An unlock event fades the overlay out, hides it
 * and only then reports the unlock back. A try-unlock on the overlay reports a cancel instead.
 */
package detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.ads.AdUtils
import app.databinding.GravityDetailBinding
import app.observe.ClickHandler
import app.observe.ObserverDispatcher
import app.viewmodel.EventObserver
import app.wallpaper.detail.WallpaperDetailViewModel
import com.tallatro.jbox2d.BoxElements
import com.tallatro.wallpaper.ui.detail.view.MysteryWallpaperView
import app.ui.SecureDialog

class GravityDetailFragment : SecureDialog() {
    val viewModel: WallpaperDetailViewModel by activityViewModels()
    lateinit var binding: GravityDetailBinding

    /**
     * While null, onResume neither hands elements to the box view nor starts it.
     */
    var boxElements : BoxElements? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = GravityDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        binding.boxView.stop()
    }

    override fun onResume() {
        super.onResume()

        // Elements are set again on every resume, before start, so the view restarts with the
        // current set after onPause stopped it.
        boxElements ?.let {  elements ->

            binding.boxView.setBoxElements(elements)

            binding.boxView.start()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.boxView.release()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.wallpaper.observe(viewLifecycleOwner, ObserverDispatcher(this, 4))
        viewModel.likeCountEvent.observe(viewLifecycleOwner, EventObserver<Int> { progress ->
            binding.mysteryView.applyState(progress)
        })
        viewModel.unlockEvent.observe(viewLifecycleOwner, EventObserver<Unit> {
            // notifyUnlocked runs inside the fade's end callback, so the view model hears of the
            // unlock only after the overlay has faded and been hidden.
            MysteryWallpaperView.startFadeAnimation(binding.mysteryView) {
                AdUtils.hideView(binding.mysteryView)
                viewModel.notifyUnlocked()
            }
        })

        binding.mysteryView.setOnTryUnlockListener { viewModel.notifyCanceled() }
        binding.container.setOnClickListener(ClickHandler(this, 7))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
