/*
 * Holds success and toast flags; toString prints them under the name Result.
 */
package wallpaper.setas

/**
 * 操作结果：是否成功，以及是否需要提示。
 */
data class SetAsResult(
    val success: Boolean,
    val showToast: Boolean,
) {
    override fun toString(): String = "Result(success=$success, showToast=$showToast)"
}
