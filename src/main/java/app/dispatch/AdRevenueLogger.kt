/*
 * Sends one analytics event for each call, built from its six arguments, through the analytics
 * instance tied to the application object.
 */
package app.dispatch

import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import com.tallatro.wallpaper.WallpaperApplication

/** Logs each paid ad impression to analytics as an "ad_impression" event. */
object AdRevenueLogger {
    fun logRevenue(platform: String, currency: String, revenue: Double, source: String, format: String, adUnitId: String) {
        // revenue goes under "value" and adUnitId under "ad_unit_name"; the other four arguments
        // keep their own names, prefixed with "ad_" where needed.
        FirebaseAnalytics.getInstance(WallpaperApplication.instance).logEvent(
            "ad_impression", bundleOf(
                "ad_platform" to platform, "currency" to currency, "value" to revenue,
                "ad_source" to source, "ad_format" to format, "ad_unit_name" to adUnitId
            )
        )
    }
}
