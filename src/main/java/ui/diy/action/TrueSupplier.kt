/*
 * A shared callable that always returns true and has no side effects.
 */
package ui.diy.action

object TrueSupplier : () -> Boolean {
    override fun invoke(): Boolean = true
}
