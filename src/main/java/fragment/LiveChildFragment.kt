/*
 * Shows a live wallpaper inside a fragment. A thumbnail from the arguments is loaded at view
 * setup, and the activity-scoped WallpaperViewModel's wallpaper and visible data are observed
 * through dispatcher objects. The parallax surface is resumed, paused and released in step with
 * the fragment lifecycle. Each parallax step runs only for a ParallaxWallpaper, and resume and
 * pause also need the view model to report visible.
 */
package fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.viewbinding.ViewBinding
import app.customize.viewmodel.IntChecker
import app.customize.viewmodel.WallpaperViewModel
import app.databinding.FragmentChildLiveBinding
import app.observe.DispatchingObserver
import app.ui.SecureBindingFragment
import app.ui.listeners.ClickDispatcher
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ui.PlayerView
import com.kk.parallax3d.gl.view.ParallaxSurfaceView
import com.tallatro.wallpaper.data.model.ParallaxWallpaper
import com.tallatro.wallpaper.data.model.Wallpaper
import com.tallatro.wallpaper.ui.customize.live.CustomizeLiveControllerImpl
import wallpaper.support.ObserverDispatcher

class LiveChildFragment : SecureBindingFragment<FragmentChildLiveBinding>() {

    var wallpaper: Wallpaper? = null
    var playerView: PlayerView? = null
    var parallaxView: ParallaxSurfaceView? = null
    lateinit var liveWpController: CustomizeLiveControllerImpl

    /**
     * Scoped to the activity's ViewModelStore, so fragments of the same activity share one
     * instance, created on the first read of viewModel.
     */
    private val viewModelLazy = createViewModelLazy(
        WallpaperViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelProviderFactory }
    )
    val viewModel: WallpaperViewModel get() = viewModelLazy.value

    fun isParentReady(): Boolean {
        // A host that is not an IntChecker always yields false, so callers skip whatever waits on
        // the parent.
        val checker = activity as? IntChecker ?: return false
        return checker.isBlocked(0)
    }

    override fun initData() {
        // Both observers are tied to viewLifecycleOwner, so they stop receiving updates once the
        // view is destroyed.
        viewModel.wallpaper.observe(viewLifecycleOwner, ObserverDispatcher(this, 4))
        viewModel.visible.observe(viewLifecycleOwner, DispatchingObserver(this, 2))
    }

    override fun initViews() {
        val thumb = arguments?.getString("wallpaper_thumb_url", "")
        // When there are no arguments, no image request is made and the view keeps its default
        // content.
        thumb?.let { Glide.with(binding.imageView).load(it).into(binding.imageView) }
        binding.root.setOnClickListener(ClickDispatcher(this, 4))
    }

    fun applyParallaxWallpaper() {
        if (!viewModel.isVisible()) return
        // Copied into a local val so the type check can smart-cast; the mutable property itself
        // cannot be smart-cast.
        val wallpaper = wallpaper
        if (wallpaper !is ParallaxWallpaper) return

        parallaxView?.setParallax(wallpaper.parallax)
        parallaxView?.onResume()
    }

    override fun onResume() {
        super.onResume()
        applyParallaxWallpaper()
    }

    override fun onPause() {
        super.onPause()
        // Uses the same conditions as applyParallaxWallpaper, so a surface is only paused when it
        // would have been resumed.
        if (!viewModel.isVisible()) return
        if (wallpaper is ParallaxWallpaper) {
            parallaxView?.onPause()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val wallpaper = wallpaper
        if (wallpaper is ParallaxWallpaper) {
            parallaxView?.apply {
                // The load callbacks are cleared before the final call, so none of them can reach
                // a fragment whose view is gone.
                setOnLoadStart(null)
                setOnLoadEnd(null)
                setOnLoadError(null)

                b()
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentChildLiveBinding {
        return FragmentChildLiveBinding.inflate(inflater, container, false)
    }

    companion object

}
