package notification

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/**
 * Tells whether the user lets the app post notifications at all.
 */
class NotificationPermissionChecker(private val context: Context) {
    fun isEnabled(): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()
}
