package limits

/** Limits of what a user types into the profile and tag editors. */
object TagLimits {
    /** Most tags one tag list takes (the DIY publish screen caps its list at the same 10). */
    const val MAX_TAGS = 10

    const val maxNickNameLength = 20

    const val maxBioLength = 150

    /** The characters a name must not hold, as login_complete_nick_name_error names them. */
    private const val FORBIDDEN_CHARS = "@<>/."

    /** Whether [name] can be a user's name: not blank and free of [FORBIDDEN_CHARS]. */
    @JvmStatic
    fun check(name: String): Boolean = name.isNotBlank() && name.none { it in FORBIDDEN_CHARS }
}
