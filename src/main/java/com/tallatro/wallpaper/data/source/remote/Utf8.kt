/*
 * Guesses whether buffered bytes are text by copying at most 64 bytes into a separate buffer, so
 * the receiver is not consumed.
 */
package com.tallatro.wallpaper.data.source.remote

import okio.Buffer
import java.io.EOFException

// Checks up to 16 code points from the first 64 bytes for control characters
fun Buffer.isProbablyUtf8(): Boolean {
    try {
        val prefix = Buffer()
        val byteCount = if (size < 64) size else 64L
        copyTo(prefix, 0, byteCount)
        for (i in 0 until 16) {
            if (prefix.exhausted()) {
                break
            }
            val codePoint = prefix.readUtf8CodePoint()
            if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                return false
            }
        }
        return true
    } catch (e: EOFException) {
        // A multibyte character cut off at the 64-byte limit ends up here, and the data counts as
        // not text.
        return false
    }
}
