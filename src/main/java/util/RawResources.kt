package util

import android.content.Context
import androidx.annotation.RawRes

/** The whole text of a raw resource (UTF-8). */
fun Context.readRawResourceText(@RawRes id: Int): String =
    resources.openRawResource(id).bufferedReader().use { it.readText() }
