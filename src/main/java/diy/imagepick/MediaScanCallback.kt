/*
 * Starts a media scan for the bridge's activity through PermissionHelper, then reports true.
 */
package diy.imagepick

import com.tallatro.wallpaper.ui.diy.utils.DiyGetImageBridge
import permission.PermissionHelper

class MediaScanCallback(private val bridge: DiyGetImageBridge) : () -> Boolean {
    override fun invoke(): Boolean {
        PermissionHelper.scanMedia(bridge.activity)
        return true
    }
}
