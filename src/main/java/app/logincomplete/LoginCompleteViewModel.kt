/*
 * Submits a new profile with a photo, name and birthday, and reports loading and success as
 * LiveData. An HTTP photo URI is used as-is. Otherwise the local file is uploaded first and the
 * returned URL is used. A non-empty registration result is saved to the session and marks the user
 * logged in. It also updates the current Firebase user's display name and photo.
 */
package app.logincomplete

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.UserProfileChangeRequest
import com.tallatro.wallpaper.data.source.WallpapersRepository
import com.google.gson.JsonObject
import session.UserSession
import wallpaper.support.AndroidHelpers
import java.io.File

class LoginCompleteViewModel(private val repository: WallpapersRepository) : ViewModel() {

    /**
     * Internal so loginComplete can drive these. Observers get the read-only views below.
     */
    internal val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean>
        get() = mutableLoading

    internal val mutableSuccess = MutableLiveData<Boolean>()
    val success: LiveData<Boolean>
        get() = mutableSuccess

    suspend fun submitInfo(uri: Uri, name: String, birthday: String) {
        val photoUrl = if (AndroidHelpers.isHttpUri(uri)) {
            uri.toString()
        } else {
            repository.uploadPicture(File(uri.path ?: ""))
        }
        val params = JsonObject().apply {
            addProperty("name", name)
            addProperty("img", photoUrl)
            addProperty("birthday", birthday)
        }
        val info = repository.userRegister(params)
        // An empty result reports failure and leaves the session and login state unchanged.
        mutableSuccess.value = !info.isEmpty()
        if (!info.isEmpty()) {
            UserSession.save(info)
            UserSession.loginState.value = true
            val oldUser = FirebaseAuth.getInstance().currentUser
            if (oldUser != null) {
                val request = UserProfileChangeRequest.Builder()
                    .setDisplayName(name)
                    .setPhotoUri(Uri.parse(photoUrl))
                    .build()
                oldUser.updateProfile(request)
                    .addOnCompleteListener { }
            }
        }
    }
}
