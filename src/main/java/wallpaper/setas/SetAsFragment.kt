package wallpaper.setas

import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import ad.SetAsNativePlacement
import app.ads.AppUtils
import app.settings.WallpaperSettings
import app.ui.TransparentBottomSheet
import app.viewmodel.EventObserver
import com.kk.parallax.wallpaper.ParallaxWallpaperService
import com.tallatro.animwallpaper.AnimWallpaperService
import com.tallatro.gwp.GravityWallpaperService
import com.tallatro.videowallpaper.VideoWallpaperService
import com.tallatro.wallpaper.data.model.AnimWallpaper
import com.tallatro.wallpaper.data.model.GravityWallpaper
import com.tallatro.wallpaper.data.model.ParallaxWallpaper
import com.tallatro.wallpaper.data.model.VideoWallpaper
import com.tallatro.wallpaper.data.model.args.WallpaperArgs
import com.tallatro.wallpaper.data.model.args.WallpaperSourceArgs
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import kotlinx.coroutines.launch
import rateus.RateUsDialog
import remoteconfig.RemoteConfigHelper
import wallpaper.WallpaperConfigStore
import wallpaper.support.UiHelpers
import wallpaper.support.launchSafely
import wallpaper.util.createFragmentFactory

/**
 * The set-as sheet. A static wallpaper is set on the home screen, the lock screen or both, through
 * WallpaperSetAsViewModel.setWallpaperForTarget. A live one (gravity, 4D, video, anim) is set by
 * its type's job (WallpaperSetAsViewModel.setLiveWallpaper), then the live-wallpaper chooser of its
 * service opens, as ApplyDiyDialog does. A success saves the history (SetAsSuccessTask), then goes
 * through the rate dialog (remote config "set_success_page" "1"), which reports the follow-up the
 * user chose as "rate_as_request", or else is reported as "set_as_request"; both open the
 * set-success page.
 */
class SetAsFragment : TransparentBottomSheet() {

    val viewModel: WallpaperSetAsViewModel by viewModels { createFragmentFactory() }

    private var loadingBar: ProgressBar? = null

    /** True while the gravity chooser is open: its success saves the gravity settings. */
    private var gravityApplied = false

    /** The live-wallpaper chooser's answer is the outcome of a live set. */
    private val chooserLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (gravityApplied && result.resultCode == Activity.RESULT_OK) {
            WallpaperSettings.save(requireContext().applicationContext)
        }
        gravityApplied = false
        onSetResult(result.resultCode)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.set_as_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments?.getParcelable<WallpaperSourceArgs>("arguments_args")
        if (args != null) {
            viewModel.wallpaper = args.wallpaper
            viewModel.analyticsSource = args.source
        }
        val wallpaper = viewModel.wallpaper
        // A live wallpaper is set on the home screen only, as in ApplyDiyDialog.
        val live = wallpaper is GravityWallpaper || wallpaper is ParallaxWallpaper ||
            wallpaper is VideoWallpaper || wallpaper is AnimWallpaper
        loadingBar = view.findViewById(R.id.loadingBar)
        val targets = listOf(R.id.homeTV to 1, R.id.lockTV to 2, R.id.bothTV to 3)
        for ((id, target) in targets) {
            view.findViewById<TextView>(id).apply { if (live && target != 1) visibility = View.GONE }.setOnClickListener {
                loadingBar?.visibility = View.VISIBLE
                if (live) viewModel.setLiveWallpaper(requireContext()) else viewModel.setWallpaperForTarget(requireContext(), target)
            }
        }
        val placement = SetAsNativePlacement
        if (placement.isReady()) {
            placement.showNativeAd(viewLifecycleOwner.lifecycle, view.findViewById(R.id.adLayout))
        }
        viewModel.setAsEvent.observe(viewLifecycleOwner, EventObserver { result ->
            loadingBar?.visibility = View.GONE
            // A set through the system chooser reports its success in onSetResult instead.
            if (!result.success || result.showToast) {
                onSetResult(if (result.success) Activity.RESULT_OK else Activity.RESULT_CANCELED)
            }
        })
        // The live jobs' events: each one's settings are kept, its service's chooser opens.
        viewModel.statusEvent.observe(viewLifecycleOwner, EventObserver {
            gravityApplied = true
            openChooser(GravityWallpaperService::class.java)
        })
        viewModel.resultEvent.observe(viewLifecycleOwner, EventObserver { openChooser(ParallaxWallpaperService::class.java) })
        viewModel.applyEvent.observe(viewLifecycleOwner, EventObserver { openChooser(VideoWallpaperService::class.java) })
        // The anim config is saved where WallpaperConfigStore keeps it (a running anim wallpaper
        // switches to it), then the anim service's chooser opens.
        viewModel.loadEvent.observe(viewLifecycleOwner, EventObserver {
            WallpaperConfigStore.save(requireContext().applicationContext)
            openChooser(AnimWallpaperService::class.java)
        })
    }

    private fun openChooser(service: Class<*>) {
        loadingBar?.visibility = View.GONE
        val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER).putExtra(
            WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
            ComponentName(requireContext().applicationContext, service)
        )
        if (!chooserLauncher.launchSafely(intent)) {
            gravityApplied = false
            onSetResult(Activity.RESULT_CANCELED)
        }
    }

    /**
     * The outcome of a set: a message, and on success the history, then the rate dialog or the
     * "set_as_request" result, and close.
     */
    fun onSetResult(resultCode: Int) {
        val success = resultCode == Activity.RESULT_OK
        UiHelpers.showToast(requireContext(), if (success) R.string.wallpaper_set_success_msg else R.string.wallpaper_set_error_msg)
        if (success) {
            lifecycleScope.launch {
                viewModel.onSetSuccess()
                if (RemoteConfigHelper.getString("set_success_page") == "1") {
                    val rate = RateUsDialog.newInstance(3, WallpaperArgs(viewModel.analyticsSource, viewModel.wallpaper))
                    AppUtils.showDialogSafely(rate, parentFragmentManager, "rate_us")
                } else {
                    parentFragmentManager.setFragmentResult(
                        "set_as_request",
                        bundleOf("rate_as_result" to "rate_set_wallpaper_success", "rate_follow_type" to "")
                    )
                }
                dismissAllowingStateLoss()
            }
        }
    }

    companion object {
        fun newInstance(args: WallpaperSourceArgs): SetAsFragment = SetAsFragment().apply {
            arguments = bundleOf("arguments_args" to args)
        }
    }
}
