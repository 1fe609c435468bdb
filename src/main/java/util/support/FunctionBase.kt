/*
 * Base for serializable lambda classes; it records their arity and renders them as text through
 * ReflectionHelper.factory.
 */
package util.support

import java.io.Serializable

abstract class FunctionBase<out R> constructor(override val arity: Int) : ArityFunction<R>, Serializable {

    override fun toString(): String {
       return ReflectionHelper.factory.renderLambdaToString(this)
    }
}
