/*
 * Turns the path data of small SVG files into calls on an android Path. PathContentHandler, given
 * to a SAX parser, hands the d attribute of each path element to parse. parse splits that
 * attribute into command letters and numbers and replays them on the one Path it is given, so all
 * paths in a file add to the same shape.
 */
package svg

import android.graphics.Path
import org.xml.sax.Attributes
import org.xml.sax.helpers.DefaultHandler

/**
 * Reads the crop shapes, small SVG files, into android Paths.
 */
object SvgPathParser {

    /**
     * A token is one command letter or one number, so commas and spaces are skipped: "10,20" gives
     * 10 and 20.
     */
    private val TOKEN = Regex("[MmLlHhVvCcQqZz]|-?\\d*\\.?\\d+(?:[eE][-+]?\\d+)?")

    /**
     * Adds the d data of every path element to path. Commands M, L, H, V, C, Q and Z are read,
     * absolute (capital) and relative.
     */
    class PathContentHandler(private val path: Path) : DefaultHandler() {
        override fun startElement(uri: String?, localName: String?, qName: String?, attributes: Attributes) {
            val name = localName?.ifEmpty { null } ?: qName
            if (name == "path") {
                attributes.getValue("d")?.let { parse(it, path) }
            }
        }
    }

    fun parse(data: String, path: Path) {
        val tokens = TOKEN.findAll(data).map { it.value }.toList()
        var i = 0
        var cmd = 'M'
        var x = 0f
        var y = 0f
        var startX = 0f
        var startY = 0f
        // Takes the next token as a number; a command short of numbers throws
        // IndexOutOfBoundsException.
        fun num(): Float = tokens[i++].toFloat()
        while (i < tokens.size) {
            // A number with no letter before it repeats the last command, so "L 1 2 3 4" draws two
            // lines.
            if (tokens[i][0].isLetter()) cmd = tokens[i++][0]
            val rel = cmd.isLowerCase()
            // A relative command offsets every point from where the segment starts: from (10,20),
            // "c 1 1 2 2 5 5" ends at (15,25).
            val ox = if (rel) x else 0f
            val oy = if (rel) y else 0f
            when (cmd.uppercaseChar()) {
                'M' -> {
                    x = ox + num(); y = oy + num()
                    path.moveTo(x, y)
                    startX = x; startY = y
                    // Pairs after a move are lines.
                    cmd = if (rel) 'l' else 'L'
                }
                'L' -> { x = ox + num(); y = oy + num(); path.lineTo(x, y) }
                'H' -> { x = ox + num(); path.lineTo(x, y) }
                'V' -> { y = oy + num(); path.lineTo(x, y) }
                'C' -> {
                    val x1 = ox + num(); val y1 = oy + num()
                    val x2 = ox + num(); val y2 = oy + num()
                    x = ox + num(); y = oy + num()
                    path.cubicTo(x1, y1, x2, y2, x, y)
                }
                'Q' -> {
                    val x1 = ox + num(); val y1 = oy + num()
                    x = ox + num(); y = oy + num()
                    path.quadTo(x1, y1, x, y)
                }
                'Z' -> { path.close(); x = startX; y = startY }
                else -> i++
            }
        }
    }
}
