/*
 * Submits a content report for one wallpaper key from the report dialog. It checks connectivity
 * first, then takes the first selected item in the dialog's adapter, using its position as the
 * reason index and its text as the reason. While the request runs, the report button is hidden and
 * the loading bar is shown. The repository comes from a shared holder and is built on first use.
 * After the suspend call returns, a toast reports success or failure and the dialog is dismissed.
 */
package app.wallpaper.detail

import app.ads.AppUtils
import wallpaper.util.RepositoryHolder
import app.ads.AdUtils
import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import wallpaper.util.showToast
import com.tallatro.wallpaper.data.source.DefaultWallpapersRepository
import com.tallatro.wallpaper.data.source.WallpapersRepository
import com.tallatro.wallpaper.data.source.local.WallpapersLocalDataSource
import com.tallatro.wallpaper.data.source.remote.WallpapersRemoteDataSource
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R

class ReportForItemTask(
    private val fragment: ReportDialogFragment,
    private val key: String
) {
    suspend fun invoke() {
        val context = fragment.requireContext()
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Any exception while reading the active network is treated as no connection, as is a null
        // network.
        val netType = try {
            cm.activeNetworkInfo
        } catch (e: Exception) {
            null
        }
        if (netType?.isConnected != true) {
            fragment.showToast(R.string.network_error)
            return
        }
        // Takes the first item flagged as selected. For example, if the user picks the third
        // reason, index 2 and that item's text are sent.
        val forReason = fragment.adapter.items.withIndex().find { it.value.isSelected }
        val index = forReason?.index
        val reason = forReason?.value
        if (index == null || reason == null) {
            fragment.showToast(R.string.network_error)
            return
        }
        fragment.binding.tvReport.visibility = View.GONE
        AdUtils.showView(fragment.binding.loadingBar)
        // The repository is created once and kept in a shared holder.
        val repositoryContext = fragment.requireContext()
        var repository: WallpapersRepository? = RepositoryHolder.repository
        if (repository == null) {
            // Built on the application context, so the shared repository does not keep a reference
            // to this dialog's context.
            val applicationContext = repositoryContext.applicationContext
            repository = DefaultWallpapersRepository(
                WallpapersLocalDataSource(applicationContext),
                WallpapersRemoteDataSource(applicationContext)
            )
            RepositoryHolder.repository = repository
        }
        val result = repository.reportContent(key, index, reason.text)
        fragment.binding.tvReport.visibility = View.GONE
        fragment.binding.loadingBar.visibility = View.GONE
        if (result) {
            fragment.showToast(R.string.report_item_toast)
        } else {
            fragment.showToast(R.string.network_error)
        }
        // The dialog is dismissed on both success and failure, once the request has returned.
        AppUtils.dismissDialogSafely(fragment)
    }
}
