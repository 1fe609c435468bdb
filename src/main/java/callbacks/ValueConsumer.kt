/*
 * Generic single-method callback that receives one value and returns nothing.
 */
package callbacks

fun interface ValueConsumer<O> {
    fun accept(value: O)
}
