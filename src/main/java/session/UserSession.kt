package session

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import com.tallatro.wallpaper.WallpaperApplication
import com.tallatro.wallpaper.data.model.user.UserInfo

/**
 * The signed-in user: the Firebase id, the server's user key (sent as "User-Key") and the
 * profile shown in the app, kept in memory and in the "user_session" preferences.
 */
object UserSession {
    val preferences: SharedPreferences by lazy {
        WallpaperApplication.instance.getSharedPreferences("user_session", Context.MODE_PRIVATE)
    }

    /** True after a sign-in, false after a sign-out. */
    val loginState = MutableLiveData<Boolean>()

    var firebaseUserId: String = ""

    var userKey: String = ""
        get() {
            if (field.isEmpty()) field = preferences.getString("user_key", "") ?: ""
            return field
        }

    var userName: String = ""
        get() {
            if (field.isEmpty()) field = preferences.getString("user_name", "") ?: ""
            return field
        }

    var photoUrl: String = ""

    var authState: Int = 0

    /** Signed in once the server has given the user a key. */
    fun isLoggedIn(): Boolean = userKey.isNotEmpty()

    /** Keeps the profile the server returned for the signed-in user. */
    fun save(info: UserInfo) {
        userKey = info.key
        userName = info.name
        photoUrl = info.img
        authState = info.isAuth
        preferences.edit()
            .putString("user_key", info.key)
            .putString("user_name", info.name)
            .putString("user_photo_url", info.img)
            .putInt("user_auth_state", info.isAuth)
            .apply()
    }

    /** Forgets the user after a sign-out. */
    fun clear() {
        firebaseUserId = ""
        userKey = ""
        userName = ""
        photoUrl = ""
        authState = 0
        preferences.edit().clear().apply()
        loginState.value = false
    }
}
