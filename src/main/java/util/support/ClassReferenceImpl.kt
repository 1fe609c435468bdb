/*
 * A class reference backed only by a Java Class: equality and hash follow that class, and toString
 * notes that Kotlin reflection is unavailable.
 */
package util.support

class ClassReferenceImpl(val jClass: Class<*>): ClassReference {
    override fun getJavaClass(): Class<*> = jClass

    override fun equals(other: Any?): Boolean =
            other is ClassReferenceImpl && jClass == other.jClass

    override fun hashCode(): Int = jClass.hashCode()

    override fun toString(): String = jClass.toString() + " (Kotlin reflection is not available)"
}
