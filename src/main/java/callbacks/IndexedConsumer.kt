/*
 * Single-method callback that receives a value together with its integer index.
 */
package callbacks

fun interface IndexedConsumer<T> {
    fun acceptIndexed(value: T, index: Int)
}
