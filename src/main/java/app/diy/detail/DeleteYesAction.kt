/*
 * Handles the delete dialog's yes click: logs it, then launches DeleteSuspendLambda on the view
 * model's scope with CoroutineErrorHandler and returns true without waiting.
 */
package app.diy.detail

import com.tallatro.wallpaper.ui.diy.detail.DiyDetailActivity
import crashreport.Analytics
import kotlinx.coroutines.launch
import wallpaper.support.CoroutineErrorHandler
import androidx.lifecycle.viewModelScope

class DeleteYesAction(private val activity: DiyDetailActivity) : () -> Boolean {
    override fun invoke(): Boolean {
        Analytics.logEvent("delete_pop", "yes_click", null)
        val viewModel = activity.detailViewModel
        // A missing wallpaper gives status 0, so no remote delete runs, and an empty key.
        val status = activity.wallpaper?.publishState ?: 0
        val resourceKey = activity.wallpaper?.key ?: ""
        viewModel.viewModelScope.launch(
            CoroutineErrorHandler,
            block = DeleteSuspendLambda(viewModel, status, resourceKey)
        )
        return true
    }
}
