/*
 * Loads the current user's info, stores it in the session and in the view model, then builds the
 * rows for the profile screen and publishes them to profileListLiveData. The rows are built on the
 * IO dispatcher: an avatar row followed by three ProfileGroup rows holding ten NormalProfile
 * entries in all. loading is set true on entry and cleared on both success and failure. On failure
 * the error is logged and the previous list stays in place.
 */
package app.userprofile

import wallpaper.support.AndroidHelpers
import app.ads.AdUtils
import com.tallatro.wallpaper.WallpaperApplication
import com.tallatro.wallpaper.data.model.user.profile.NormalProfile
import com.tallatro.wallpaper.data.model.user.profile.ProfileGroup
import com.tallatro.wallpaper.data.model.user.profile.ProfilePhoto
import com.tallatro.wallpaper.data.model.user.profile.UserProfile
import androidx.core.content.ContextCompat
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import kotlinx.coroutines.Dispatchers
import session.UserSession
import text.applyColor
import kotlinx.coroutines.withContext
import wallpaper.util.ErrorLogger

suspend fun UserProfileViewModel.initProfiles() {
    loading.value = true
    try {
        // userInfo must be assigned before the IO block below, which reads it for every row.
        userInfo = repository.getUserInfo()
        // The info is saved to the session and applied before the rows are built, so both still
        // happen if building the list later throws.
        UserSession.save(userInfo)
        applyUserInfo(userInfo)
        // The list is built off the main thread and assigned here after withContext returns, back
        // on the caller's context.
        profileListLiveData.value = withContext(Dispatchers.IO) {
            // Resolved once and used to tint only the two required titles.
            val requiredColor = ContextCompat.getColor(getApplication<WallpaperApplication>(), R.color.diy_publish_required_color)
            return@withContext arrayListOf<UserProfile>().apply {
                val userAvatar = ProfilePhoto().apply {
                    // A null image URL becomes an empty string rather than null.
                    photoUrl = userInfo.img ?: ""
                }
                // These are the required fields: their titles are tinted with requiredColor and
                // showRequired is true. name and birthday are passed through as they are, with no
                // empty-string fallback, unlike most of the optional fields below.
                val basicInfo = arrayListOf(
                    NormalProfile(3).apply {
                        logoDrawable = AndroidHelpers.loadDrawableFromResource(this@initProfiles, R.drawable.ic_user_profile_name)
                        title = AndroidHelpers.loadStringFromResource(this@initProfiles, R.string.user_profile_nick_name).applyColor(requiredColor)
                        simpleText = userInfo.name
                        showRequired = true
                    },
                    NormalProfile(5).apply {
                        logoDrawable = AndroidHelpers.loadDrawableFromResource(this@initProfiles, R.drawable.ic_user_profile_birthday)
                        title = AndroidHelpers.loadStringFromResource(this@initProfiles, R.string.user_profile_birthday).applyColor(requiredColor)
                        simpleText = userInfo.birthday
                        showRequired = true
                    }
                )
                val publicInfo = arrayListOf(
                    NormalProfile(7).apply {
                        logoDrawable = AndroidHelpers.loadDrawableFromResource(this@initProfiles, R.drawable.ic_user_profile_homepage)
                        title = AndroidHelpers.loadStringFromResource(this@initProfiles, R.string.user_profile_home_page)
                        simpleText = userInfo.homeUrl ?: ""
                        showRequired = false
                    },
                    NormalProfile(9).apply {
                        logoDrawable = AndroidHelpers.loadDrawableFromResource(this@initProfiles, R.drawable.ic_user_profile_sign)
                        title = AndroidHelpers.loadStringFromResource(this@initProfiles, R.string.user_profile_bio)
                        simpleText = userInfo.introduction ?: ""
                        showRequired = false
                    },
                    NormalProfile(11).apply {
                        logoDrawable = AndroidHelpers.loadDrawableFromResource(this@initProfiles, R.drawable.ic_user_profile_keyword)
                        title = AndroidHelpers.loadStringFromResource(this@initProfiles, R.string.user_profile_tag)
                        // showTagText is used as is, with no fallback.
                        simpleText = userInfo.showTagText
                        showRequired = false
                    }
                )
                val privateInfo = arrayListOf(
                    NormalProfile(12).apply {
                        logoDrawable = AndroidHelpers.loadDrawableFromResource(this@initProfiles, R.drawable.ic_user_profile_feedback)
                        title = AndroidHelpers.loadStringFromResource(this@initProfiles, R.string.user_profile_email)
                        simpleText = userInfo.email ?: ""
                        showRequired = false
                    },
                    NormalProfile(13).apply {
                        logoDrawable = AndroidHelpers.loadDrawableFromResource(this@initProfiles, R.drawable.ic_user_profile_facebook)
                        title = AndroidHelpers.loadStringFromResource(this@initProfiles, R.string.user_profile_facebook)
                        // Each social row takes the value of getSnsItem for its key. The result is
                        // dereferenced without a null check, so the call has to yield an item for
                        // every key used here.
                        simpleText = userInfo.getSnsItem("facebook").value
                        showRequired = false
                    },
                    NormalProfile(14).apply {
                        logoDrawable = AndroidHelpers.loadDrawableFromResource(this@initProfiles, R.drawable.ic_user_profile_instagram)
                        title = AndroidHelpers.loadStringFromResource(this@initProfiles, R.string.user_profile_instagram)
                        simpleText = userInfo.getSnsItem("instagram").value
                        showRequired = false
                    },
                    NormalProfile(15).apply {
                        logoDrawable = AndroidHelpers.loadDrawableFromResource(this@initProfiles, R.drawable.ic_user_profile_whatsapp)
                        title = AndroidHelpers.loadStringFromResource(this@initProfiles, R.string.user_profile_whatsapp)
                        simpleText = userInfo.getSnsItem("whatsapp").value
                        showRequired = false
                    },
                    NormalProfile(16).apply {
                        logoDrawable = AndroidHelpers.loadDrawableFromResource(this@initProfiles, R.drawable.ic_user_profile_telegram)
                        title = AndroidHelpers.loadStringFromResource(this@initProfiles, R.string.user_profile_telegram)
                        simpleText = userInfo.getSnsItem("telegram").value
                        showRequired = false
                    }
                )

                // The order of adding is the display order: the avatar at index 0, then the basic,
                // public and private groups at indexes 1 to 3.
                add(userAvatar)
                add(ProfileGroup(basicInfo))
                add(ProfileGroup(publicInfo))
                add(ProfileGroup(privateInfo))
            }
        }
        // Cleared only after the list is published, so observers see the rows before loading ends.
        loading.value = false
    } catch (e: Throwable) {
        // Any Throwable is logged and swallowed here, including coroutine cancellation, and
        // loading is still cleared.
        ErrorLogger.logError(e)
        loading.value = false
    }
}
