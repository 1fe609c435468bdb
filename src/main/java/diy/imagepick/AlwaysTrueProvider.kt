/*
 * Stateless function object that answers true on every call.
 */
package diy.imagepick

object AlwaysTrueProvider: () -> Boolean {
    override fun invoke(): Boolean {
        return true
    }
}
