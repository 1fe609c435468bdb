package tags

/**
 * The limits of the profile fields: how many tags a profile or a wallpaper may carry, and how long
 * a nickname and a bio may be. check tells whether a nickname may be used.
 */
object TagLimits {
    // The same cap the publish screen names in diy_publish_tag_toast.
    const val MAX_TAGS = 10
    const val MAX_COUNT = MAX_TAGS
    const val maxNickNameLength = 30
    const val maxBioLength = 150

    // The characters login_complete_nick_name_error names.
    private const val FORBIDDEN = "@<>/."

    fun check(name: String): Boolean =
        name.isNotBlank() && name.length <= maxNickNameLength && name.none { it in FORBIDDEN }
}
