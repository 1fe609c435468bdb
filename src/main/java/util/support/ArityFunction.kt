package util.support

/**
 * Lets a function object report its parameter count at runtime, for example 1 for StringCallback.
 */
interface ArityFunction<out R> : Function<R> {
    /** Arity of this functional type */
    val arity: Int
}
