/*
 * Holds the mutable geometry of one float window next to its config: screen size, margins, drag
 * and animation coordinates, and window size. Every field starts at zero and is filled in by
 * callers. The companion's finishAnimation, used by the dismiss listener, resets the config's
 * animating flag and calls onPause on its callbacks.
 */
package floatwindow

import android.content.Context
import android.graphics.Rect
import android.view.View
import com.lzf.easyfloat.data.FloatConfig

/**
 * Desc 浮窗参数类，保存各种参数
 */
class FloatWindowState(val context : Context, val config : FloatConfig) {

    var screenWidth = 0 //屏幕宽

    var screenHeight = 0 //屏幕高

    var marginX = 0 //屏幕X边距

    var marginY = 0 //屏幕Y边距

    var dragX = 0 // X有效值

    var dragY = 0 // Y有效值

    var scaleX = 0f // X百分比

    var scaleY = 0f // Y百分比

    var startX = 0 //触摸可移动坐标

    var startY = 0 //触摸可移动坐标

    var endX = 0 //动画终点值

    var endY = 0 //动画终点值

    var offsetX = 0 //显示偏移量

    var offsetY = 0 //显示偏移量

    var sizeWidth = 0 //浮窗宽度

    var sizeHeight = 0 //浮窗高度

    var bounds = Rect() //浮窗的尺寸

    val position = IntArray(2) //浮窗左上角坐标

    /**
     * 获取状态栏的高度
     */
    fun getStatusBarHeight(view : View) : Int {
        // Looks up the platform's status_bar_height dimension by name; getIdentifier gives 0 when
        // it is absent, and the method then returns 0.
        val resourceId = view.context.applicationContext.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            view.context.applicationContext.resources.getDimensionPixelSize(resourceId)
        } else 0
    }
    /**
     * 动画结束后重置参数并回调
     */
    companion object {
        fun finishAnimation(floatWindowParams : FloatWindowState, floatView : View?) {
            //动画结束
            floatWindowParams.config.anim = false
            // onPause is called only if callbacks is set.
            floatWindowParams.config.callbacks?.let { it.onPause() }
            floatWindowParams.config.floatCallbacks?.let { it.builder }
        }

    }


}
