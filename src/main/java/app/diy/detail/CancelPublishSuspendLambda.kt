/*
 * Unpublishes one resource key in a coroutine, wrapping the repository call with the view model's
 * loading flag and posting the outcome to cancelPublishResult.
 */
package app.diy.detail

import kotlinx.coroutines.CoroutineScope
import wallpaper.util.ErrorLogger

class CancelPublishSuspendLambda(
    private val viewModel: DiyDetailViewModel,
    private val resourceKey: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loading.value = true
        try {
            val canceled = viewModel.repository.diyPublish(resourceKey, false)
            if (canceled) {
                // Local state changes only after the repository reports success.
                viewModel.markUnpublished(resourceKey)
            }
            viewModel.loading.value = false
            viewModel.cancelPublishResult.value = canceled
        } catch (e: Exception) {
            // Any exception still clears loading and reports false.
            ErrorLogger.logError(e)
            viewModel.loading.value = false
            viewModel.cancelPublishResult.value = false
        }
    }
}
