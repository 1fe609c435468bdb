package diy

import android.content.Context
import android.content.Intent
import com.tallatro.wallpaper.ui.diy.action.DiyActionActivity
import store.KeyValueStore
import wallpaper.support.UiHelpers

/** Opens the DIY action screen, with the source MainActivity's centre button gives it. */
object DiyActionHelper : (Context) -> Unit {
    override fun invoke(context: Context) {
        KeyValueStore.put("source", "target")
        UiHelpers.startActivitySafely(context, Intent(context, DiyActionActivity::class.java))
    }
}
