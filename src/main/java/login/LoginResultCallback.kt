package login

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import com.google.firebase.auth.GoogleAuthProvider
import com.tallatro.wallpaper.ui.user.login.LoginActivity
import crashreport.Analytics
import kotlinx.coroutines.launch
import wallpaper.util.ErrorLogger

/**
 * The Google one-tap result: its id token signs in to Firebase, and the Firebase user goes on to
 * the activity. A cancelled sheet does nothing; a failure shows the failure toast.
 */
class LoginResultCallback(private val activity: LoginActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        try {
            val credential = activity.signInClient.getSignInCredentialFromIntent(result.data)
            val firebaseCredential = GoogleAuthProvider.getCredential(credential.googleIdToken, null)
            Analytics.login("google", "success")
            activity.auth.signInWithCredential(firebaseCredential).addOnCompleteListener(activity) { task ->
                activity.lifecycleScope.launch {
                    val user = if (task.isSuccessful) task.result?.user else null
                    if (user != null) activity.completeGoogleSignIn(user) else activity.completeGoogleSignInNull()
                }
            }
        } catch (e: Exception) {
            ErrorLogger.logError(e)
            Analytics.login("google", "fail")
            activity.lifecycleScope.launch { activity.completeGoogleSignInNull() }
        }
    }
}
