/*
 * Handles the unpublish dialog's yes click: logs it and launches CancelPublishSuspendLambda on the
 * view model's scope under CoroutineErrorHandler, returning true at once.
 */
package app.diy.detail

import com.tallatro.wallpaper.ui.diy.detail.DiyDetailActivity
import crashreport.Analytics
import kotlinx.coroutines.launch
import wallpaper.support.CoroutineErrorHandler
import androidx.lifecycle.viewModelScope

class UnpublishYesAction(private val activity: DiyDetailActivity) : () -> Boolean {
    override fun invoke(): Boolean {
        Analytics.logEvent("unpublish_pop", "yes_click", null)
        val viewModel = activity.detailViewModel
        // A missing wallpaper sends an empty key to the repository.
        val resourceKey = activity.wallpaper?.key ?: ""
        viewModel.viewModelScope.launch(
            CoroutineErrorHandler,
            block = CancelPublishSuspendLambda(viewModel, resourceKey)
        )
        return true
    }
}
