package factory

/** Something that makes a fresh holder for one value. */
interface scopeWith {
    fun createHolder(): Any
}
