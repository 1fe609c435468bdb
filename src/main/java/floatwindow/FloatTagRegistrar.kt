/*
 * Registers the entry in FloatManager under its config tag, but only when the result is true.
 */
package floatwindow

import com.lzf.easyfloat.data.FloatConfig

/**
 * 添加浮窗tag
 */
class FloatTagRegistrar(private val config : FloatConfig, private val entry : FloatWindowEntry) :
    FloatWindowEntry.ResultCallback {
    override fun onResult(boolean : Boolean) {
        if (boolean) {
            // floatTag must be non-null on success, since !! throws otherwise.
            FloatManager.floats[config.floatTag!!] = entry    //添加到浮窗集合中统一管理
        }
    }
}
