/*
 * Keeps process-wide values in one concurrent map under string keys. By default a read also
 * removes the entry, so each value is normally consumed once. The typed getters fall back to a
 * default when the key is absent or holds another type.
 */
package store

import java.util.concurrent.ConcurrentHashMap

class KeyValueStore {
    companion object {
        val instance = KeyValueStore()
        /**
         * Lives in the companion, so every KeyValueStore instance shares this one map.
         */
        val values = ConcurrentHashMap<String, Any>()

        fun getInt(key: String, defValue: Int = 0, remove: Boolean = true) = instance.take<Int>(key, remove)
            ?: defValue

        fun getObject(key: String, remove: Boolean = true): Any? {
            return instance.take<Any>(key, remove)
        }

        fun getString(key: String, defValue: String = "", remove: Boolean = true) =
            instance.getString(key, defValue, remove)

        fun put(key: String, value: Any): KeyValueStore = instance.put(key, value)
    }

    fun getString(key: String, defValue: String = "", remove: Boolean = true) = take<String>(key, remove) ?: defValue
    fun getSource() = getString("source", remove = true)

    fun put(key: String, value: Any): KeyValueStore {
        values[key] = value
        return this
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> take(key: String, remove: Boolean): T? {
        val value = values[key]
        if (remove) values.remove(key)
        return (value as? T)
    }
}
