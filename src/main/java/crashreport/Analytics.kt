package crashreport

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.tallatro.wallpaper.WallpaperApplication

internal object Analytics {
    private val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(WallpaperApplication.context)
    fun logEvent(name: String, action: String, params: Bundle?) {
        // The event name is name and action joined by "_", so "guide" and "show" give
        // "guide_show".
        firebaseAnalytics.logEvent("${name}_${action}", params)
    }

}
