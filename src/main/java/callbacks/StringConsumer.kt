/*
 * Single-method callback that receives one String and returns nothing.
 */
package callbacks

fun interface StringConsumer {
    fun accept(value: String)
}
