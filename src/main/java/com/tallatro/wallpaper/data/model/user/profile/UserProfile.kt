package com.tallatro.wallpaper.data.model.user.profile

import android.graphics.drawable.Drawable
import androidx.annotation.Keep
import com.tallatro.wallpaper.data.model.Multiple

/**
 * One row of the profile editor; [profileType] is one of [UserProfileType]'s values and the
 * row's view type.
 */
abstract class UserProfile(val profileType: Int)

class ProfilePhoto : UserProfile(UserProfileType.PHOTO) {
    var photoUrl: String = ""
}

/**
 * A row with an icon, a title and the current value.
 */
class NormalProfile(type: Int) : UserProfile(type) {
    var logoDrawable: Drawable? = null
    var title: CharSequence = ""
    var simpleText: String = ""
    var showRequired: Boolean = false
}

/**
 * A card of rows.
 */
class ProfileGroup(val items: List<UserProfile>) : UserProfile(UserProfileType.GROUP)

class UserProfileType {
    companion object {
        const val PHOTO = 1
        const val GROUP = 2
        const val NICK_NAME = 3
        const val BIRTHDAY = 5
        const val HOME_PAGE = 7
        const val BIO = 9
        const val TAG = 11
        const val EMAIL = 12
        const val FACEBOOK = 13
        const val INSTAGRAM = 14
        const val WHATSAPP = 15
        const val TELEGRAM = 16

        /** The network a social row edits. */
        fun getSnsType(profileType: Int): String = when (profileType) {
            FACEBOOK -> "facebook"
            INSTAGRAM -> "instagram"
            WHATSAPP -> "whatsapp"
            TELEGRAM -> "telegram"
            else -> ""
        }
    }
}

/**
 * A tag the user may pick for the profile.
 */
data class ProfileTag(val name: String, var selected: Boolean = false) : Multiple {
    override val viewType: Int get() = 1
}

/**
 * The "add your own tag" chip.
 */
data class AddProfileTag(val name: String) : Multiple {
    override val viewType: Int get() = 2
}

/**
 * The tags offered on the profile (remote config or raw `recommend_tags`).
 */
@Keep
data class RecommendTag(
    val title: String = "",
    val tags: List<String> = emptyList(),
) {
    fun toProfileTagList(): MutableList<Multiple> = tags.mapTo(ArrayList()) { ProfileTag(it) }
}

fun emptyRecommendTag(): RecommendTag = RecommendTag("", emptyList())
