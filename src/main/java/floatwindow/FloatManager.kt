/*
 * Holds float windows by tag in a concurrent map; a null tag is looked up as "default", and
 * dismissing an unknown tag returns null.
 */
package floatwindow

import java.util.concurrent.ConcurrentHashMap

/**
 * 浮窗管理器
 */
object FloatManager {
    internal val floats = ConcurrentHashMap<String, FloatWindowEntry>()

    fun findFloat(tag: String?): FloatWindowEntry? {
        return floats[tag ?: "default"]
    }

    /**
     * 调用移除浮窗
     */
    fun dismissFloat(tag: String?): Unit? = findFloat(tag)?.dismiss(true)
}
