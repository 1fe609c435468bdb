/*
 * One ad unit entry with its value, optional format and priority.
 */
package com.tallatro.wallpaper.misc.ad

import androidx.annotation.Keep

@Keep
data class AdId(val format: Int? = null, val value: String, val priority: Int = 0)
