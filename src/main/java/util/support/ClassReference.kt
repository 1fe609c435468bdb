package util.support

import reflect.DeclarationContainer

/**
 * A class handle that only exposes its Java Class.
 */
interface ClassReference : DeclarationContainer {
    /**
     * Returns the Java [Class] instance corresponding to this Kotlin class.
     */
    fun getJavaClass(): Class<*>
}
