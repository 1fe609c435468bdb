/*
 * Handles the unlock button. When the network is available and a wallpaper is loaded, it sets
 * isFetching and passes the wallpaper to GiftUnlockAction. A new GiftUnlockAction is built on
 * every click, even when it is not used.
 */
package app.wallpaper.detail

import com.tallatro.wallpaper.ui.detail.WallpaperDetailActivity

class UnlockButtonAction(val activity: WallpaperDetailActivity) : Function1<Unit, Unit> {
    
    override fun invoke(unit: Unit) {
        val detailViewModel = activity.detailViewModel
        val context = activity
        val giftAction = GiftUnlockAction(activity)
        
        val applicationContext = context.getApplicationContext()
        // The network check uses the application context, not the activity.
        val networkAvailable = detailViewModel.isNetworkAvailable(applicationContext)
        
        // Without network or a loaded wallpaper, the click does nothing and isFetching is left
        // unchanged.
        if (networkAvailable) {
            val wallpaper = detailViewModel.wallpaperState.value
            if (wallpaper != null) {
                detailViewModel.isFetching = true
                giftAction.invoke(wallpaper)
            }
        }
    }
}
