package customize.live.actions

import com.tallatro.wallpaper.ui.customize.live.CustomizeLiveActivity

internal class ResetFlowAction(
    private val activity: CustomizeLiveActivity
) : () -> Unit {
    override fun invoke() {
        val viewModel = activity.detailViewModel
        // Clears the load error, then loads the wallpaper again; both happen on every call.
        viewModel.blockedData.value = false
        viewModel.fetchWallpaper(viewModel.wallpaperKey)
    }
}
