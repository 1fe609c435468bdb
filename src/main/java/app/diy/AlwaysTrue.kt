/*
 * A no-argument predicate singleton whose invoke returns true on every call.
 */
package app.diy

object AlwaysTrue : () -> Boolean {
    override fun invoke(): Boolean = true
}
