package com.tallatro.wallpaper.data.model.user

import androidx.annotation.Keep
import com.tallatro.wallpaper.data.model.FeedItem

/**
 * A user's profile as the server keeps it. [relation] 1 not followed, 2 followed by the
 * signed-in user; the *Public flags are 0 for public.
 */
@Keep
data class UserInfo(
    val key: String = "",
    val name: String = "",
    val img: String = "",
    val birthday: String = "",
    val birthdayPublic: Int = 0,
    val email: String? = null,
    val emailPublic: Int = 0,
    val homeUrl: String? = null,
    val homeUrlPublic: Int = 0,
    val introduction: String? = null,
    val tags: String? = null,
    val sns: List<UserSns>? = null,
    val isAuth: Int = 0,
    val followerCount: Int = 0,
    val followingCount: Int = 0,
    val relation: Int = 1,
) {
    /** The tags as the profile shows them. */
    val showTagText: String
        get() = tags.orEmpty().split(",").filter { it.isNotBlank() }.joinToString("/")

    fun getSnsItem(type: String): UserSns =
        sns?.firstOrNull { it.account == type } ?: UserSns(type, "", 0)

    fun isEmpty(): Boolean = key.isEmpty()

    companion object {
        @JvmField
        val EMPTY = UserInfo()
    }
}

/**
 * One social network account of a user; [account] names the network.
 */
@Keep
data class UserSns(
    val account: String = "",
    var value: String = "",
    var isPublic: Int = 0,
)

/**
 * A page of followers or followings. [offset] is where the next page starts, -1 at the end.
 */
@Keep
data class ApiFollow(
    val offset: Int = -1,
    val list: List<FollowItem>? = null,
) {
    companion object {
        @JvmField
        val EMPTY = ApiFollow(-1, null)
    }
}

@Keep
data class FollowItem(
    val key: String = "",
    val name: String = "",
    val img: String = "",
    var relation: Int = 1,
    @Transient var loading: Boolean = false,
) : FeedItem

@Keep
data class BlockedAuthor(
    val key: String = "",
    val name: String = "",
    val img: String = "",
    @Transient var loading: Boolean = false,
) : FeedItem
