/*
 * Callback that does nothing and always returns true.
 */
package app.logincomplete

internal object AlwaysTrueAction : () -> Boolean {
    override fun invoke(): Boolean = true
}
