/*
 * Stateless Boolean supplier that answers false each time it is invoked.
 */
package customize.live.actions

internal object FalseSupplier : () -> Boolean {
    override fun invoke(): Boolean = false
}
