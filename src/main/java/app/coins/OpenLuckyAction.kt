package app.coins

import android.content.Intent
import com.tallatro.wallpaper.ui.coins.CoinsCenterActivity
import com.tallatro.wallpaper.ui.coins.lucky.LuckyActivity
import store.KeyValueStore
import wallpaper.support.UiHelpers

class OpenLuckyAction(private val activity: CoinsCenterActivity) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        // Any source other than "push", including null, is recorded as "coin_task".
        val source = if (activity.viewModel.source != "push") {
            "coin_task"
        } else "push"
        val intent = Intent(activity, LuckyActivity::class.java)
        KeyValueStore.instance.put("source", source)
        UiHelpers.startActivitySafely(activity, intent)
    }
}
