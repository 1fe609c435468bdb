package com.tallatro.wallpaper.data.model.api.user

import androidx.annotation.Keep
import com.tallatro.wallpaper.data.model.user.UserSns

/**
 * The body of a profile update: the fields the user may change, each with its "public" flag
 * (0 public).
 */
@Keep
data class ApiReqUserInfo(
    var name: String = "",
    var img: String = "",
    var birthday: String = "",
    var birthdayPublic: Int = 0,
    var email: String = "",
    var emailPublic: Int = 0,
    var homeUrl: String = "",
    var homeUrlPublic: Int = 0,
    var introduction: String = "",
    var tags: String = "",
    var sns: MutableList<UserSns> = ArrayList(),
) {
    /**
     * The entry for one network ("facebook", "instagram", "whatsapp", "telegram"), added empty
     * when there is none yet.
     */
    fun getSnsItem(type: String): UserSns =
        sns.firstOrNull { it.account == type } ?: UserSns(type, "", 0).also { sns.add(it) }

    fun updateSnsItem(type: String, update: (UserSns) -> Unit) {
        update(getSnsItem(type))
    }
}
