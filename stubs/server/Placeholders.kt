// Part of the stand-in for the app's server (see AppServer.kt): the content files it serves.
package appserver

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.util.zip.CRC32
import java.util.zip.Deflater
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Plain placeholder content: a solid image whose colour comes from its name, and zips of such
 * frames.
 */
object Placeholders {

    /** A [width] x [height] PNG of one colour picked from [name]. */
    fun png(name: String, width: Int, height: Int): ByteArray {
        val hash = name.hashCode()
        val rgb = byteArrayOf((0x40 + (hash and 0x7f)).toByte(), (0x40 + (hash shr 8 and 0x7f)).toByte(),
            (0x40 + (hash shr 16 and 0x7f)).toByte())
        val raw = ByteArrayOutputStream()
        repeat(height) {
            raw.write(0)
            repeat(width) { raw.write(rgb) }
        }
        val deflater = Deflater()
        deflater.setInput(raw.toByteArray())
        deflater.finish()
        val packed = ByteArrayOutputStream()
        val buffer = ByteArray(8192)
        while (!deflater.finished()) packed.write(buffer, 0, deflater.deflate(buffer))
        deflater.end()
        val out = ByteArrayOutputStream()
        out.write(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10))
        val header = ByteArrayOutputStream()
        DataOutputStream(header).apply { writeInt(width); writeInt(height); write(byteArrayOf(8, 2, 0, 0, 0)) }
        chunk(out, "IHDR", header.toByteArray())
        chunk(out, "IDAT", packed.toByteArray())
        chunk(out, "IEND", ByteArray(0))
        return out.toByteArray()
    }

    /**
     * A zip of [frames] placeholder frames named images/0.png, images/1.png, ..., with data.json, the
     * Lottie animation that shows them one frame each (the form of the animation zips the app plays).
     */
    fun zip(name: String, frames: Int): ByteArray {
        val out = ByteArrayOutputStream()
        ZipOutputStream(out).use { zip ->
            zip.putNextEntry(ZipEntry("data.json"))
            zip.write(lottie(name, frames, 36, 64).toByteArray())
            zip.closeEntry()
            repeat(frames) { i ->
                zip.putNextEntry(ZipEntry("images/$i.png"))
                zip.write(png("$name#$i", 36, 64))
                zip.closeEntry()
            }
        }
        return out.toByteArray()
    }

    /**
     * A zip holding one Lottie animation (a solid of the colour picked from [name] whose opacity
     * pulses), the form the app's animated wallpapers download.
     */
    fun lottieZip(name: String): ByteArray {
        val hash = name.hashCode()
        val colour = String.format("#%02x%02x%02x", 0x40 + (hash and 0x7f), 0x40 + (hash shr 8 and 0x7f), 0x40 + (hash shr 16 and 0x7f))
        val key = { t: Int, o: Int -> """{"i":{"x":[0.5],"y":[1]},"o":{"x":[0.5],"y":[0]},"t":$t,"s":[$o]}""" }
        val json = """{"v":"5.7.4","fr":30,"ip":0,"op":60,"w":360,"h":640,"nm":"placeholder","ddd":0,"assets":[],""" +
            """"layers":[{"ddd":0,"ind":1,"ty":1,"nm":"solid","sr":1,"ks":{"o":{"a":1,"k":[${key(0, 100)},${key(30, 40)},{"t":60,"s":[100]}]},""" +
            """"r":{"a":0,"k":0},"p":{"a":0,"k":[180,320,0]},"a":{"a":0,"k":[180,320,0]},"s":{"a":0,"k":[100,100,100]}},""" +
            """"ao":0,"sw":360,"sh":640,"sc":"$colour","ip":0,"op":60,"st":0,"bm":0}]}"""
        val out = ByteArrayOutputStream()
        ZipOutputStream(out).use { zip ->
            zip.putNextEntry(ZipEntry("animation.json"))
            zip.write(json.toByteArray())
            zip.closeEntry()
        }
        return out.toByteArray()
    }

    /** A Lottie image sequence: frame i shows images/i.png. */
    private fun lottie(name: String, frames: Int, width: Int, height: Int): String {
        val assets = (0 until frames).joinToString(",") { """{"id":"image_$it","w":$width,"h":$height,"u":"images/","p":"$it.png","e":0}""" }
        val transform = """{"o":{"a":0,"k":100},"r":{"a":0,"k":0},"p":{"a":0,"k":[0,0,0]},"a":{"a":0,"k":[0,0,0]},"s":{"a":0,"k":[100,100,100]}}"""
        val layers = (0 until frames).joinToString(",") {
            """{"ddd":0,"ind":${it + 1},"ty":2,"nm":"$it.png","refId":"image_$it","sr":1,"ks":$transform,"ao":0,"ip":$it,"op":${it + 1},"st":0,"bm":0}"""
        }
        val title = name.replace("\\", "").replace("\"", "")
        return """{"v":"5.7.4","fr":30,"ip":0,"op":$frames,"w":$width,"h":$height,"nm":"$title","ddd":0,"assets":[$assets],"layers":[$layers]}"""
    }

    private fun chunk(out: ByteArrayOutputStream, type: String, data: ByteArray) {
        val crc = CRC32()
        crc.update(type.toByteArray())
        crc.update(data)
        DataOutputStream(out).apply {
            writeInt(data.size)
            write(type.toByteArray())
            write(data)
            writeInt(crc.value.toInt())
        }
    }
}
