package reporting

import android.os.Bundle
import com.tallatro.wallpaper.data.model.Wallpaper
import crashreport.Analytics

/**
 * Logs a finished unlock of [wallpaper] from [source]: how it was unlocked ("coin", "gift"), the
 * coins it took or gave, and any extra values (such as the balance) in [extras].
 */
fun reportUnlock(wallpaper: Wallpaper, source: String, reason: String, coins: Int, extras: Bundle?) {
    val params = if (extras != null) Bundle(extras) else Bundle()
    params.putString("source", source)
    params.putString("key", wallpaper.key)
    params.putString("reason", reason)
    params.putString("cnt", coins.toString())
    Analytics.logEvent("w_detail", "unlock_success", params)
}
