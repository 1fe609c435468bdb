package app.customize.viewmodel

class GetWallpaperContinuation(private val viewModel: CustomizeViewModel) {
    suspend fun invokeSuspend(): Any? {
        // Passes null for both arguments of getWallpaper and returns its result.
        return viewModel.getWallpaper(null, null)
    }
}
