/*
 * Process-wide mutable list; @JvmField exposes it to Java as a plain static field.
 */
package app.lucky

/**
 * 持有一个全局共享的列表。
 */
object LuckyItemsHolder {
    @JvmField
    val items = ArrayList<Any?>()
}
