package util

import java.security.MessageDigest

/** The MD5 of [text] (UTF-8) as 32 lower-case hex digits. */
fun md5Hex(text: String): String =
    MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
        .joinToString("") { "%02x".format(it) }
