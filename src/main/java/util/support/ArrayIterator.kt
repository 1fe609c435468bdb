/*
 * Iterates an array front to back through an index into the array it holds.
 */
package util.support

class ArrayIterator<T>(private val array: Array<T>) : Iterator<T> {

    private var index = 0

    override fun hasNext(): Boolean {
        return index < array.size
    }

    override fun next(): T {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undoes the increment made before the failed access, so the index stays at size and
            // hasNext() stays false; the error is rethrown as the NoSuchElementException that
            // Iterator requires.
            index--
            throw NoSuchElementException(e.message)
        }
    }
}
