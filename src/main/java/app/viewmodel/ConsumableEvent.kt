/*
 * Wraps a value with a flag recording whether it was delivered.
 */
package app.viewmodel

class ConsumableEvent<out T>(val content: T) {

    var handled = false
}
