/*
 * Handles a tap on a gravity row. It ignores taps on the selected or loading item, and any tap
 * while another item is loading. It then checks connectivity before selecting the row and passing
 * its elements to the activity. Selecting marks the item as loading, which blocks further taps
 * until another piece of code clears that flag.
 */
package app.customize.gravity

import android.content.Context
import android.net.ConnectivityManager
import callbacks.IndexedConsumer
import com.tallatro.wallpaper.data.model.customize.CustomizeGravity
import com.tallatro.wallpaper.ui.customize.gravity.CustomizeGravityAbActivity
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import wallpaper.support.UiHelpers

class GravitySelectListener(private val activity: CustomizeGravityAbActivity) : IndexedConsumer<CustomizeGravity> {
    override fun acceptIndexed(item: CustomizeGravity, index: Int) {
        val current = item.select
        val loading = item.loading
        if (current || loading) {
            return
        }
        val gravities = activity.gravityManager.items
        val anyLoading = gravities.any { it.loading }
        if (anyLoading) {
            return
        }
        val connectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = try {
            @Suppress("DEPRECATION")
            connectivityManager.activeNetworkInfo
        } catch (ignore: Exception) {
            null
        }
        if (networkInfo == null || !networkInfo.isConnected) {
            UiHelpers.showToast(activity, R.string.network_error)
            // Clears leftover loading flags so that no row keeps a spinner when nothing new was
            // selected.
            GravityAdapter.clearLoadingState(activity.gravityManager)
            return
        }
        activity.gravityManager.selectPosition(index)
        activity.setElements(item.elements)
    }
}
