package detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.databinding.ImageDetailBinding
import app.observe.SwitchObserver
import app.ui.SecureDialog
import app.viewmodel.EventObserver
import app.wallpaper.detail.WallpaperDetailViewModel
import com.kk.parallax3d.model.Parallax

/** The detail page of a 4D (parallax) wallpaper: its layers in the parallax view under the mystery overlay. */
class ImageDetailFragment : SecureDialog() {
    val viewModel: WallpaperDetailViewModel by activityViewModels()
    lateinit var binding: ImageDetailBinding

    /** Set when the wallpaper arrives; while null, onResume shows no layers. */
    @JvmField
    var parallax: Parallax? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ImageDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        parallax?.let { binding.parallaxView.setParallax(it) }
        binding.parallaxView.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.parallaxView.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // No load callback fires once the view is gone.
        binding.parallaxView.apply {
            setOnLoadStart(null)
            setOnLoadEnd(null)
            setOnLoadError(null)
            b()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.wallpaper.observe(viewLifecycleOwner, SwitchObserver(this, 5))
        viewModel.likeCountEvent.observe(viewLifecycleOwner, EventObserver(ImageProgressListener(this)))
        viewModel.unlockEvent.observe(viewLifecycleOwner, EventObserver(ImageMysteryViewUpdater(this)))
        binding.mysteryView.setOnTryUnlockListener(ImageUnlockAction(this))
        binding.root.setOnClickListener { viewModel.notifyLiked() }
    }

    companion object {
        /** The page index a parallax detail starts on. */
        const val DEFAULT_INDEX = 0
    }
}
