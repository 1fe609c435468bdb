/*
 * Zero-argument function object that always returns false when invoked.
 */
package app.customize.gravity

object FalseProvider : Function0<Boolean> {
    override fun invoke(): Boolean {
        return false
    }
}
