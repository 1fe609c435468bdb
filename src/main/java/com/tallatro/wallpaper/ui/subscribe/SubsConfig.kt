/*
 * Wraps the list of Subs that Gson reads from the JSON field "subs".
 */
package com.tallatro.wallpaper.ui.subscribe

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SubsConfig(@SerializedName("subs") val subs: List<Subs>)
