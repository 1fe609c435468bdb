/*
 * Declares one check that reports whether an integer id is blocked.
 */
package app.customize.viewmodel

internal interface IntChecker {
    fun isBlocked(id: Int): Boolean
}
