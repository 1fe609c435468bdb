package app.customize.viewmodel

import android.util.Size
import display.DensityUtils

class GetWallpaperContinuation(private val viewModel: CustomizeViewModel) {
    suspend fun invokeSuspend(): Any? {
        // Loads the current wallpaper key at screen size, as fetchWallpaper does, and returns the result.
        return viewModel.getWallpaper(viewModel.wallpaperKey, Size(DensityUtils.screenWidth, viewModel.screenHeight))
    }
}
