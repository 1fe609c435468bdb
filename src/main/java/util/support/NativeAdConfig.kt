/*
 * Puts an ad layout controller, a Firebase component factory and a Gson object constructor on one
 * stateless class, with static helpers in its companion. One helper pins a child widget to its
 * parent's bounds in a LinearSystem. The others read navigation bar height, screen size and bit
 * flags, and the visible bar height is built on getNavigationBarHeight. The instance getters
 * return fixed resource ids, the lifecycle calls do nothing, and each factory returns a new object
 * per call.
 */
package util.support

import crashreport.Analytics
import android.content.Context
import android.graphics.Point
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.WindowManager
import com.google.firebase.auth.FirebaseAuthRegistrar
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.gson.internal.ObjectConstructor
import control.ElementController
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import java.util.ArrayDeque
import solver.LinearSystem
import widgets.Widget
import widgets.WidgetContainer

class NativeAdConfig : ElementController, ComponentFactory, ObjectConstructor<Any> {


    companion object {
        /**
         * Three shared switches that start false; the array is public and can be replaced as a
         * whole.
         */
        var flags = BooleanArray(3)
        /**
         * Two distinct instances with no fields of their own, so every override returns the same
         * values on either, yet they are unequal objects.
         */
        val mediaAdConfig = NativeAdConfig()
        val plainAdConfig = NativeAdConfig()

        /**
         * Binds the child's anchors to the parent's bounds for each axis where the
         * parent behaviour is not 2 and the child behaviour is 4.
         *
         * @param layoutWidget  Layout parameters of the parent
         * @param system        LinearSystem currently being optimized
         * @param childWidget   Layout parameters of the child
         */
        fun applyMatchConstraints(layoutWidget: WidgetContainer, system: LinearSystem, childWidget: Widget) {
            // Both resolutions are reset to -1 and set to 2 only on an axis this method pins, so
            // an axis still at -1 afterwards was skipped.
            childWidget.horizontalResolution = -1
            childWidget.verticalResolution = -1

            // Horizontal layout...
            if (layoutWidget.dimensionBehaviors[0] != 2 && childWidget.dimensionBehaviors[0] == 4) {
                // Example: parent width 100, left margin 10 and right margin 20 give left 10,
                // fullLength 80, the right edge, and parentLength 70, the width.
                val left: Int = childWidget.leftAnchor.margin
                val fullLength = layoutWidget.getWidth() - childWidget.rightAnchor.margin
                val parentLength = fullLength - left
                childWidget.leftAnchor.solverVariable = system.createObjectVariable(childWidget.leftAnchor)
                childWidget.rightAnchor.solverVariable = system.createObjectVariable(childWidget.rightAnchor)
                system.addEquality(childWidget.leftAnchor.solverVariable, left)
                system.addEquality(childWidget.rightAnchor.solverVariable, fullLength)
                childWidget.horizontalResolution = 2
                childWidget.x = left
                childWidget.width = parentLength
                // The minimum width only raises the stored width; the anchor equalities, 10 and 80
                // in the example, stay as they are.
                if (parentLength < childWidget.minWidth) {
                    childWidget.width = childWidget.minWidth
                }
            }

            // Vertical layout..
            if (layoutWidget.dimensionBehaviors[1] != 2 && childWidget.dimensionBehaviors[1] == 4) {
                val top: Int = childWidget.topAnchor.margin
                // The names swap roles here: parentLength is the bottom edge and fullLength the
                // height. Example: height 200, top 5 and bottom margin 15 give edge 185 and height
                // 180.
                val parentLength = layoutWidget.getHeight() - childWidget.bottomAnchor.margin
                val fullLength = parentLength - top
                childWidget.topAnchor.solverVariable = system.createObjectVariable(childWidget.topAnchor)
                childWidget.bottomAnchor.solverVariable = system.createObjectVariable(childWidget.bottomAnchor)
                system.addEquality(childWidget.topAnchor.solverVariable, top)
                system.addEquality(childWidget.bottomAnchor.solverVariable, parentLength)
                // The baseline is pinned only for a positive baseline distance or visibility 8;
                // with top 5 and distance 12 it sits at 17.
                if (childWidget.baselineDistance > 0 || childWidget.visibility == 8) {
                    childWidget.baselineAnchor.solverVariable = system.createObjectVariable(childWidget.baselineAnchor)
                    system.addEquality(childWidget.baselineAnchor.solverVariable, top + childWidget.baselineDistance)
                }
                childWidget.verticalResolution = 2
                childWidget.y = top
                childWidget.height = fullLength

                if (fullLength < childWidget.minHeight) {
                    childWidget.height = childWidget.minHeight
                }
            }
        }

        /**
         * Gets the height of the visible navigation bar, or 0 when it is not visible.
         */
        fun getVisibleNavigationBarHeight(context: Context): Int {
            // Starts from whether the framework defines a non-zero bar height; each check below
            // can only turn this off.
            var visibleNavigationBar = getNavigationBarHeight(context) != 0

            // huawei navigation bar is minimized, return false
            if (Build.MANUFACTURER.equals("HUAWEI", false)) {
                // Manufacturer matches are case-sensitive because ignoreCase is false, which is
                // why the vivo check lists two spellings; a missing setting reads as 0 and leaves
                // the bar visible.
                val isNavigationBarMin = Settings.Global.getInt(context.contentResolver, "navigationbar_is_min", 0) != 0
                if (isNavigationBarMin) {
                    visibleNavigationBar = false
                }
            }

            // xiaomi full screen gesture is on, return false
            if (!TextUtils.isEmpty(Analytics.getSystemProperty("ro.miui.ui.version.name"))) {
                val isFullScreenGesture = Settings.Global.getInt(context.contentResolver, "force_fsg_nav_bar", 0) != 0
                if (isFullScreenGesture) {
                    visibleNavigationBar = false
                }
            }

            // vivo gesture is navigation, return false
            val vivo: Boolean = Build.MANUFACTURER.equals("VIVO", false) ||
                    Build.MANUFACTURER.equals("vivo", false)
            if (vivo) {
                val isGestureNavigation = Settings.Secure.getInt(context.contentResolver, "navigation_gesture_on", 0) != 0
                if (isGestureNavigation) {
                    visibleNavigationBar = false
                }
            }

            if (visibleNavigationBar) {
                var virtualKeyExist = true
                val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val display = wm.defaultDisplay
                val realDisplayMetrics = DisplayMetrics()
                // getRealMetrics gives the whole display and getMetrics the area left to the app,
                // so the gap between them is space taken by system bars.
                display.getRealMetrics(realDisplayMetrics)
                val realHeight = realDisplayMetrics.heightPixels
                val realWidth = realDisplayMetrics.widthPixels
                val displayMetrics = DisplayMetrics()
                display.getMetrics(displayMetrics)
                val displayHeight = displayMetrics.heightPixels
                val displayWidth = displayMetrics.widthPixels
                // The bar counts as absent when it cannot fit in the gap or there is no gap.
                // Example: real height 2400, bar 120, app height 2280 keeps it; app height 2300 or
                // 2400 hides it.
                if (getNavigationBarHeight(context) + displayHeight > realHeight ||
                    (realWidth - displayWidth <= 0 && realHeight - displayHeight <= 0)) {
                    virtualKeyExist = false
                }
                if (!virtualKeyExist) {
                    visibleNavigationBar = false
                }
            }
            return if (visibleNavigationBar) getNavigationBarHeight(context) else 0
        }

        /**
         * Gets the height of the navigation bar.
         */
        fun getNavigationBarHeight(context: Context): Int {
            val resources = context.resources
            // Looks up the framework dimension navigation_bar_height by name; getIdentifier gives
            // 0 when it is absent, and the result is 0. The height is returned whether or not the
            // bar is on screen.
            val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
            return if (resourceId > 0) {
                resources.getDimensionPixelSize(resourceId)
            } else 0
        }

        /**
         * Gets the resolution of screen
         */
        fun getRealScreenSize(context: Context): Point {
            val point = Point()
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            // Fills a new Point with the full display size in pixels, system bars included.
            windowManager.defaultDisplay.getRealSize(point)
            return point
        }

        /**
         * Gets whether there is a specific flag
         */
        fun hasFlag(flags: Int, flag: Int): Boolean {
            // True only when every bit of flag is set: flags 6 with flag 2 gives true, with flag
            // 10 false, and flag 0 always gives true. The parameter shadows the companion's flags
            // array.
            return (flags and flag) == flag
        }
    }

    /**
     * Returns the layout resource id of the native ad layout with a media view, not a state value.
     */
    override fun getState(): Int {
        return  R.layout.ad_native_with_media_view_max
    }

    override fun start() {
    }

    /**
     * Returns the id of the ad media view rather than a count.
     */
    override fun getCount(): Int {
        return R.id.adMedia
    }

    override fun stop() {
    }

    override fun reset() {
    }

    override fun pause() {
    }

    override fun resume() {
    }

    /**
     * Gson calls this for each value built with this constructor, so every call returns a new
     * empty deque.
     */
    override fun construct(): Any {
        return ArrayDeque<Any>()
    }

    override fun release() {
    }

    override fun create(container: ComponentContainer): Any {
        // Forwards the container to FirebaseAuthRegistrar's component lambda and returns what it
        // builds.
        return FirebaseAuthRegistrar.`_lambda$getComponents$0`(container)
    }
}
