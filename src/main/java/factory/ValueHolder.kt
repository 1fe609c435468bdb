package factory

/** An empty holder for one value of type [T]. */
class ValueHolder<T>
