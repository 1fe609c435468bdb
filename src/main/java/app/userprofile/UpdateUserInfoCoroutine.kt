/*
 * Uploads the photo only when logged in, then saves the profile and refreshes user info on
 * success. The outcome goes to updateResult, and any Exception yields false.
 */
package app.userprofile

import wallpaper.util.ErrorLogger

suspend fun UserProfileViewModel.updateUserInfo() {
    try {
        if (isLoggedIn) uploadPhoto()
        val result = repository.userUpdate(profile)
        if (result) refreshUserInfo()
        updateResult.value = result
    } catch (e: Exception) {
        updateResult.value = false
        ErrorLogger.logError(e)
    }
}
