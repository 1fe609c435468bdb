package app.userprofile

import android.app.Application
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tallatro.wallpaper.data.model.api.user.ApiReqUserInfo
import com.tallatro.wallpaper.data.model.user.UserInfo
import com.tallatro.wallpaper.data.model.user.profile.UserProfile
import com.tallatro.wallpaper.data.model.user.profile.UserProfileType
import com.tallatro.wallpaper.data.source.WallpapersRepository
import kotlinx.coroutines.launch
import session.UserSession
import java.io.File

/**
 * The profile editor's state: the user as the server holds it ([userInfo]), the edits to send
 * ([profile]), the new avatar, and the rows to show. Edits only mark the screen dirty; the
 * toolbar's save sends them through [updateUserInfo].
 */
class UserProfileViewModel(
    val repository: WallpapersRepository,
    application: Application,
) : AndroidViewModel(application) {

    val loading = MutableLiveData<Boolean>()
    val profileListLiveData = MutableLiveData<List<UserProfile>>()
    val birthdayLiveData = MutableLiveData<String>()
    val tagsLiveData = MutableLiveData<String>()

    /** The result of the last save: true when the server took it. */
    val updateResult = MutableLiveData<Boolean>()

    /**
     * True while there are edits not yet saved. A save that lands clears it; a failed save sets
     * it again, so observers hear of every finished save.
     */
    val dirtyLiveData = MediatorLiveData<Boolean>().apply {
        addSource(updateResult) { saved -> value = if (saved) false else (value ?: false) }
    }

    var userInfo: UserInfo = UserInfo.EMPTY

    @JvmField
    val profile = ApiReqUserInfo()

    /** The picked avatar; Uri.EMPTY while the avatar is unchanged. */
    var avatarUri: Uri = Uri.EMPTY

    val isLoggedIn: Boolean
        get() = UserSession.isLoggedIn()

    init {
        viewModelScope.launch { initProfiles() }
    }

    /** Starts the edits from the user as the server holds it. */
    fun applyUserInfo(info: UserInfo) {
        profile.name = info.name
        profile.img = info.img
        profile.birthday = info.birthday
        profile.birthdayPublic = info.birthdayPublic
        profile.email = info.email.orEmpty()
        profile.emailPublic = info.emailPublic
        profile.homeUrl = info.homeUrl.orEmpty()
        profile.homeUrlPublic = info.homeUrlPublic
        profile.introduction = info.introduction.orEmpty()
        profile.tags = info.tags.orEmpty()
        profile.sns = info.sns.orEmpty().map { it.copy() }.toMutableList()
    }

    fun onProfileChanged() {
        dirtyLiveData.value = true
    }

    fun updateName(name: String) {
        profile.name = name
        onProfileChanged()
    }

    fun updateBirthDay(birthday: String) {
        profile.birthday = birthday
        birthdayLiveData.value = birthday
        onProfileChanged()
    }

    /** Home page (7), bio (9), email (12) or one of the networks (13 to 16), with its scope. */
    fun updateStringProfile(profileType: Int, text: String, scopeType: Int = 1) {
        when (profileType) {
            UserProfileType.HOME_PAGE -> {
                profile.homeUrl = text
                profile.homeUrlPublic = scopeType
            }
            UserProfileType.BIO -> profile.introduction = text
            UserProfileType.EMAIL -> {
                profile.email = text
                profile.emailPublic = scopeType
            }
            in UserProfileType.FACEBOOK..UserProfileType.TELEGRAM ->
                profile.updateSnsItem(UserProfileType.getSnsType(profileType), SnsValueSetter(text, scopeType))
        }
        onProfileChanged()
    }

    /** [tags] as the profile shows them ("a/b"); the server keeps them comma-separated. */
    fun updateTags(tags: String) {
        profile.tags = tags.split("/", ",").filter { it.isNotBlank() }.joinToString(",")
        tagsLiveData.value = tags
        onProfileChanged()
    }

    fun hasAvatarChanged(): Boolean = avatarUri != Uri.EMPTY

    fun reloadAvatar() {
        onProfileChanged()
    }

    /** Uploads a newly picked avatar and sends its address with the edits. */
    suspend fun uploadPhoto() {
        if (!hasAvatarChanged()) return
        val path = avatarUri.path
        if (path.isNullOrEmpty()) return
        val url = repository.uploadPicture(File(path))
        if (url.isNotEmpty()) profile.img = url
    }

    /** Reads the saved user back from the server once a save has landed. */
    suspend fun refreshUserInfo() {
        userInfo = repository.getUserInfo()
        UserSession.save(userInfo)
        applyUserInfo(userInfo)
        avatarUri = Uri.EMPTY
    }
}
