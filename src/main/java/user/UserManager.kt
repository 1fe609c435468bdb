package user

import app.ads.AdUtils

/**
 * The kind of user reported with detail-menu and block events: "vip" once ads are removed,
 * otherwise "free".
 */
object UserManager {
    fun userType(): String = if (AdUtils.isRemoveAdsPurchased()) "vip" else "free"
}
