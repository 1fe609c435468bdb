package files

import java.io.File

object FileExtensions {

    /**
     * The extension of [file]'s name, without the dot; a name without one is told by the file's
     * first bytes (jpg, png, gif, webp, mp4), else "".
     */
    fun getExtension(file: File): String {
        file.extension.takeIf { it.isNotEmpty() }?.let { return it }
        val head = ByteArray(12)
        val n = runCatching { file.inputStream().use { it.read(head) } }.getOrDefault(-1)
        if (n < 4) return ""
        fun at(i: Int, s: String) = s.indices.all { head[i + it] == s[it].code.toByte() }
        return when {
            head[0] == 0xFF.toByte() && head[1] == 0xD8.toByte() -> "jpg"
            head[0] == 0x89.toByte() && at(1, "PNG") -> "png"
            at(0, "GIF8") -> "gif"
            n >= 12 && at(0, "RIFF") && at(8, "WEBP") -> "webp"
            n >= 8 && at(4, "ftyp") -> "mp4"
            else -> ""
        }
    }
}
