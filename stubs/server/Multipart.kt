// Part of the stand-in for the app's server (see AppServer.kt): reads multipart/form-data bodies.
package appserver

/**
 * The parts of a multipart/form-data body, by name.
 */
object Multipart {

    class Part(val bytes: ByteArray, val contentType: String, val fileName: String?) {
        val text: String get() = bytes.toString(Charsets.UTF_8)
    }

    fun parse(body: ByteArray, boundary: String): Map<String, Part> {
        val delimiter = "--$boundary".toByteArray()
        val parts = HashMap<String, Part>()
        var start = indexOf(body, delimiter, 0)
        while (start >= 0) {
            val partStart = start + delimiter.size + 2
            val next = indexOf(body, delimiter, partStart)
            if (next < 0 || partStart > body.size) break
            val headerEnd = indexOf(body, "\r\n\r\n".toByteArray(), partStart)
            if (headerEnd in 0 until next) {
                val headers = String(body, partStart, headerEnd - partStart, Charsets.UTF_8)
                val content = body.copyOfRange(headerEnd + 4, next - 2)
                val disposition = headers.lines().firstOrNull { it.startsWith("Content-Disposition", true) }.orEmpty()
                val name = Regex("name=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
                val fileName = Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
                val type = headers.lines().firstOrNull { it.startsWith("Content-Type", true) }
                    ?.substringAfter(':')?.trim() ?: "application/octet-stream"
                if (name != null) parts[name] = Part(content, type, fileName)
            }
            start = next
        }
        return parts
    }

    private fun indexOf(data: ByteArray, pattern: ByteArray, from: Int): Int {
        var i = from
        while (i <= data.size - pattern.size) {
            var j = 0
            while (j < pattern.size && data[i + j] == pattern[j]) j++
            if (j == pattern.size) return i
            i++
        }
        return -1
    }
}
