package mywallpaper

import com.tallatro.wallpaper.ui.my.MyWallpaperActivity

/** Selects [tab] in the my-wallpaper pager once the pager has its adapter. */
class SelectTabRunnable(private val tab: Int, private val activity: MyWallpaperActivity) : Runnable {
    override fun run() {
        activity.binding.pager.setCurrentItem(tab, false)
    }
}
