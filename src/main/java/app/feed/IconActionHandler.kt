/*
 * Maps an icon action code from the home feed to a screen launched from the fragment's activity.
 * Each launch is marked with the source "icon": as a call argument for the coins center and
 * subscription, and through KeyValueStore for lucky spin and DIY.
 */
package app.feed

import android.content.Intent
import androidx.core.os.bundleOf
import app.ads.startCoinsCenterActivity
import app.state.ActivityRef
import wallpaper.support.UiHelpers
import com.tallatro.wallpaper.ui.coins.lucky.LuckyActivity
import com.tallatro.wallpaper.ui.diy.action.DiyActionActivity
import com.tallatro.wallpaper.ui.subscribe.SubscribeActivity
import store.KeyValueStore

class IconActionHandler(private val fragment: HomeFragment) : FeedActionListener {

    /**
     * which selects the target: 1 coins center, 2 lucky spin, 3 DIY chooser, 4 subscription.
     * Any other value does nothing.
     */
    override fun onAction(which: Int) {
        // requireActivity throws IllegalStateException when the fragment is not attached, even for
        // codes that launch nothing.
        val activity = fragment.requireActivity()
        when (which) {
            1 -> startCoinsCenterActivity(activity, "icon", null)
            2 -> {
                val intent = Intent(activity, LuckyActivity::class.java)
                KeyValueStore.put("source", "icon")
                UiHelpers.startActivitySafely(activity, intent)
            }
            3 -> {
                KeyValueStore.put("source", "icon")
                UiHelpers.startActivitySafely(activity, Intent(activity, DiyActionActivity::class.java))
            }
            4 -> {
                SubscribeActivity.start(activity, "icon")
            }
        }
    }
}
