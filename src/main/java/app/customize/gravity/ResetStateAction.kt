package app.customize.gravity

import com.tallatro.wallpaper.ui.customize.gravity.CustomizeGravityAbActivity

class ResetStateAction(private val activity: CustomizeGravityAbActivity) : Function0<Unit> {
    override fun invoke() {
        val viewModel = activity.viewModel
        viewModel.blockedData.value = false
        // Clears blockedData (the load error) first, then loads the wallpaper again.
        viewModel.fetchWallpaper(viewModel.wallpaperKey)
    }
}
