/*
 * Shows a floating view in a WindowManager window. createWindow wraps the configured view in a
 * FrameLayout, adds it, marks the config shown, runs invokeView, starts any entry animation and
 * reports the result. dismiss removes that FrameLayout, clears the shown flag and drops the tag
 * from FloatManager.floats. frameLayout is the state the two share, and it is set only after a
 * successful add.
 */
package floatwindow

import android.app.Activity
import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import com.lzf.easyfloat.data.FloatConfig
import com.lzf.easyfloat.enums.ShowPattern
import popup.PopupAnimatorFactory
import popupinfo.PopupInfo

/**
 * 浮窗：config 的布局放在 WindowManager 的一个窗口里，由 FloatManager 按 tag 保管
 */
class FloatWindowEntry(val context: Context, val config: FloatConfig) {

    /**
     * Receives whether addView succeeded; FloatBuilder passes a FloatTagRegistrar here.
     */
    interface ResultCallback {
        fun onResult(boolean: Boolean)
    }

    private val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

    val layoutParams = WindowManager.LayoutParams().apply {
        // Only a window tied to the current activity goes in that activity's window; the others
        // are overlays, which need the overlay permission.
        type = if (config.showPattern == ShowPattern.CURRENT_ACTIVITY && context is Activity) {
            token = context.window.decorView.windowToken
            WindowManager.LayoutParams.TYPE_APPLICATION
        } else if (Build.VERSION.SDK_INT >= 26) {
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            @Suppress("DEPRECATION")
            WindowManager.LayoutParams.TYPE_PHONE
        }
        format = PixelFormat.RGBA_8888
        gravity = Gravity.START or Gravity.TOP
        // FLAG_NOT_TOUCH_MODAL | FLAG_NOT_FOCUSABLE, and with an immersive status bar the window
        // may also reach under it.
        flags = if (config.immersionStatusBar) 40 or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS else 40
        width = if (config.widthMatch) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
        height = if (config.heightMatch) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
    }

    var frameLayout: FrameLayout? = null

    /**
     * 创建浮窗：添加到 WindowManager 后回调结果
     */
    fun createWindow(callback: ResultCallback) {
        val layout = FrameLayout(context)
        // layoutView takes precedence over layoutId, and with neither set the !! throws. Inflating
        // with attachToRoot false keeps the view's XML layout params for the addView below.
        val view = config.layoutView ?: LayoutInflater.from(context).inflate(config.layoutId!!, layout, false)
        layout.addView(view)
        // If the system rejects the window, for example for lacking a valid token or the overlay
        // permission, the failure is logged and reported as false instead of crashing.
        val added = try {
            windowManager.addView(layout, layoutParams)
            true
        } catch (e: RuntimeException) {
            Log.w("FloatWindowEntry", "The float window could not be added", e)
            false
        }
        if (added) {
            frameLayout = layout
            config.isShow = true
            config.invokeView?.invoke(view)
            // The entry animation, when the settings name one; the view shows as it starts.
            (config.floatAnimator as? PopupAnimatorFactory)?.let {
                layout.visibility = View.INVISIBLE
                it.createAnimator(layout, layoutParams, windowManager, PopupInfo(config.floatTag, config)).apply {
                    // Inside apply, a bare this would be the animator, so the entry is named
                    // explicitly.
                    addListener(FloatShowListener(this@FloatWindowEntry, layout))
                    start()
                }
            }
        }
        // Reached on failure as well, so the callback hears both outcomes.
        callback.onResult(added)
    }

    fun removeFloatView(view: View) {
        windowManager.removeViewImmediate(view)
    }

    /**
     * 退出浮窗；动画中的浮窗只有 force 才会退出
     */
    fun dismiss(force: Boolean) {
        if (config.anim && !force) return
        frameLayout?.let { removeFloatView(it) }
        frameLayout = null
        config.isShow = false
        // Uses the same "default" fallback as FloatBuilder, so an untagged window is looked up
        // under the same key FloatBuilder checked.
        FloatManager.floats.remove(config.floatTag ?: "default")
    }
}
