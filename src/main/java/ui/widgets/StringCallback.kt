/*
 * Wraps a string-taking lambda as a one-argument FunctionBase and passes each call straight
 * through.
 */
package ui.widgets

import util.support.FunctionBase

class StringCallback(private val callback: (String) -> Unit) : FunctionBase<Unit>(1), Function1<String, Unit> {
    override fun invoke(data: String) = callback(data)
}
