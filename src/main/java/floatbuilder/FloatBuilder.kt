package floatbuilder

import android.content.Context
import android.util.Log
import com.lzf.easyfloat.data.FloatConfig
import floatwindow.FloatManager
import floatwindow.FloatTagRegistrar
import floatwindow.FloatWindowEntry

/**
 * 浮窗的构建：填好 config 后 createFloat
 */
class FloatBuilder(val context: Context) {
    val config = FloatConfig()

    fun callbackCreateFailed(reason: String) {
        Log.w("FloatBuilder", reason)
    }

    /**
     * A window whose tag is already held is not made twice. Once the window is up, the
     * registrar puts it under its tag.
     */
    fun createFloat() {
        config.floatTag = config.floatTag ?: "default"
        if (FloatManager.findFloat(config.floatTag) != null) {
            callbackCreateFailed("Tag exception. You need to set different EasyFloat tag.")
            return
        }
        val entry = FloatWindowEntry(context, config)
        entry.createWindow(FloatTagRegistrar(config, entry))
    }
}
