package app.wallpaper.detail

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.liked.WallpaperLikedViewModel
import app.viewmodel.ConsumableEvent
import com.tallatro.wallpaper.data.model.Wallpaper
import wallpaper.util.createMainFactory

/**
 * Likes [wallpaper] (the coins-not-enough sheet's like button) through the activity's like model,
 * the one the detail page uses, and posts the new like state as a share event.
 */
fun WallpaperDetailViewModel.likeData(activity: FragmentActivity, wallpaper: Wallpaper) {
    val likeModel = ViewModelProvider(activity, activity.createMainFactory())[WallpaperLikedViewModel::class.java]
    likeModel.setWallpaper(wallpaper)
    likeModel.changeWallpaperLikeState { state -> mutableShareEvent.value = ConsumableEvent(state) }
}
