package wallpaper.util

/**
 * The item index for adapter [position] in a looping banner of [count] items: with [loop] the
 * adapter has one copy of the last item before the first and one of the first after the last,
 * so position 0 shows the last item and position count + 1 the first.
 */
fun wrapIndex(loop: Boolean, position: Int, count: Int): Int {
    if (!loop || count <= 0) return position
    return ((position - 1) % count + count) % count
}
