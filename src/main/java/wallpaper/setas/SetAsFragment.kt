package wallpaper.setas

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import ad.SetAsNativePlacement
import app.ui.TransparentBottomSheet
import app.viewmodel.EventObserver
import com.tallatro.wallpaper.data.model.args.WallpaperSourceArgs
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import wallpaper.support.UiHelpers
import wallpaper.util.createFragmentFactory

/**
 * The set-as sheet of a static wallpaper: home screen, lock screen or both, through
 * WallpaperSetAsViewModel.setWallpaperForTarget. A success is reported as the "set_as_request"
 * fragment result, which opens the set-success page.
 */
class SetAsFragment : TransparentBottomSheet() {

    val viewModel: WallpaperSetAsViewModel by viewModels { createFragmentFactory() }

    private var loadingBar: ProgressBar? = null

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
        loadingBar = view.findViewById(R.id.loadingBar)
        val targets = listOf(R.id.homeTV to 1, R.id.lockTV to 2, R.id.bothTV to 3)
        for ((id, target) in targets) {
            view.findViewById<TextView>(id).setOnClickListener {
                loadingBar?.visibility = View.VISIBLE
                viewModel.setWallpaperForTarget(requireContext(), target)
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
    }

    /**
     * The outcome of a set: a message, and on success the "set_as_request" result and close.
     */
    fun onSetResult(resultCode: Int) {
        val success = resultCode == Activity.RESULT_OK
        UiHelpers.showToast(requireContext(), if (success) R.string.wallpaper_set_success_msg else R.string.wallpaper_set_error_msg)
        if (success) {
            parentFragmentManager.setFragmentResult(
                "set_as_request",
                bundleOf("rate_as_result" to "rate_set_wallpaper_success", "rate_follow_type" to "")
            )
            dismissAllowingStateLoss()
        }
    }

    companion object {
        fun newInstance(args: WallpaperSourceArgs): SetAsFragment = SetAsFragment().apply {
            arguments = bundleOf("arguments_args" to args)
        }
    }
}
