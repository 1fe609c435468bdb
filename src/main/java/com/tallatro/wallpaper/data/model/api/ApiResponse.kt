package com.tallatro.wallpaper.data.model.api

import androidx.annotation.Keep

/**
 * Every answer of the app's server: `{"errCode":"0","errMessage":"","data":…}`. errCode "0" is
 * success; "1" on an unlock means the wallpaper was unlocked before.
 */
@Keep
data class ApiResponse<T>(
    val errCode: String = "",
    val errMessage: String? = null,
    val data: T? = null,
) {
    fun hasSuccessful(): Boolean = errCode == CODE_SUCCESS

    companion object {
        const val CODE_SUCCESS = "0"
        const val CODE_ALREADY = "1"

        /** Answer for a call that was not made (no user signed in). */
        @JvmField
        val EMPTY = ApiResponse<Unit>("-1", "empty", null)

        /** Answer for a call that failed on the way. */
        @JvmField
        val ERROR = ApiResponse<Unit>("-2", "error", null)
    }
}

/**
 * The time server's answer; [unixtime] in seconds.
 */
@Keep
data class ApiServerTime(val unixtime: Long = 0L)
