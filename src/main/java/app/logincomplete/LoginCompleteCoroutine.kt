/*
 * Wraps submitInfo in a loading flag. Any exception is logged and reported as failure, and loading
 * is cleared on both paths.
 */
package app.logincomplete

import android.net.Uri
import wallpaper.util.ErrorLogger

internal suspend fun loginComplete(
    viewModel: LoginCompleteViewModel,
    provider: String,
    photoUri: Uri,
    name: String,
    birthday: String
) {
    with(viewModel) {
        mutableLoading.value = true
        try {
            submitInfo(photoUri, name, birthday)
            // Success is set inside submitInfo on this path.
            mutableLoading.value = false
        } catch (e: Exception) {
            ErrorLogger.logError(e)
            mutableLoading.value = false
            mutableSuccess.value = false
        }
    }
}
