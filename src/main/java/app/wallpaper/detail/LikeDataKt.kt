package app.wallpaper.detail

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.liked.WallpaperLikedViewModel
import com.tallatro.wallpaper.data.model.Wallpaper
import wallpaper.util.createMainFactory

/**
 * The coins-not-enough sheet's like button: makes [wallpaper] the one the activity's like model
 * (the one the detail page uses) acts on. The like itself runs on the detail when the sheet closes
 * with "coins_not_enough_liked" (through the like reward ad, as the detail's own like button); its
 * new state comes back to the sheet as a share event.
 */
fun WallpaperDetailViewModel.likeData(activity: FragmentActivity, wallpaper: Wallpaper) {
    val likeModel = ViewModelProvider(activity, activity.createMainFactory())[WallpaperLikedViewModel::class.java]
    likeModel.setWallpaper(wallpaper)
}
