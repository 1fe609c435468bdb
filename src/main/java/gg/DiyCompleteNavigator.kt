/*
 * On a successful result, marks the user as logged in and passes the DIY wallpaper and source to
 * DiyCompleteActivity through KeyValueStore. It then starts that activity and closes the preview.
 * A false result does nothing.
 */
package gg

import android.content.Intent
import wallpaper.support.UiHelpers
import com.tallatro.wallpaper.data.model.diy.emptyDiyWallpaper
import com.tallatro.wallpaper.ui.diy.complete.DiyCompleteActivity
import com.tallatro.wallpaper.ui.diy.preview.DiyPreviewActivity
import feed.ui.LoginState
import store.KeyValueStore

class DiyCompleteNavigator(private val activity: DiyPreviewActivity) : (Boolean) -> Unit {
    override fun invoke(isSuccess: Boolean) {
        if (isSuccess) {
            LoginState.markLoggedIn()
            // A null wallpaper is replaced by emptyDiyWallpaper, so a value is always stored.
            val wallpaper = activity.viewModel.diyWallpaper ?: emptyDiyWallpaper()
            val source = activity.source

            val intent = Intent(activity, DiyCompleteActivity::class.java)
            KeyValueStore.put("source", source)
            KeyValueStore.put("diy_wallpaper", wallpaper)
            UiHelpers.startActivitySafely(activity, intent)
            activity.finish()
        }
    }

}
