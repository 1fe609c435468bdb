package com.tallatro.wallpaper.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import h0.r_2
import h0.w_2
import s0.b_2

/**
 * Off the home page, q animates the FAB out and r animates it back. l does nothing.
 */
class ScrollEnterFabBehavior(context: Context?, attributeSet: AttributeSet?) :
    FloatingActionButton.Behavior(context, attributeSet) {

    private var isHiding = false
    private var isShowing = false

    private val interpolator = b_2()

    var currentPage: String = "home"


    private var showListener: w_2 = object : w_2 {
        override fun a(view: View) {
            isShowing = false
        }

        override fun b(view: View) {
            isShowing = false
            view.visibility = View.VISIBLE
        }

        override fun c() {
            isShowing = true
        }
    }

    /**
     * a clears isHiding and also sets the view to GONE. c marks a hide in progress.
     */
    private var hideListener: w_2 = object : w_2 {
        override fun a(view: View) {
            isHiding = false
            view.visibility = View.GONE
        }

        override fun b(view: View?) {
            isHiding = false
        }

        override fun c() {
            isHiding = true
        }
    }

    init {
        this.b = false
    }

    override fun l(
        coordinatorLayout: CoordinatorLayout,
        child: FloatingActionButton,
        target: View,
        dy: Int
    ) {
    }

    override fun q(
        coordinatorLayout: CoordinatorLayout,
        child: FloatingActionButton,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean {
        // The home page never hides the FAB. Another hide starts only after hideListener clears
        // isHiding.
        if (currentPage != "home" && !isHiding) {
            isHiding = true
            // Example: height 56 px plus bottomMargin 16 px gives fabBottom 72f. Without margin
            // params the margin counts as 0.
            val fabMarginBottom =
                (child.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
            val fabBottom = (child.height + fabMarginBottom).toFloat()
            val viewPropertyAnimatorCompatSet = r_2.b(child)
            viewPropertyAnimatorCompatSet.i(fabBottom)
            viewPropertyAnimatorCompatSet.a(0.0f)
            viewPropertyAnimatorCompatSet.c(500)
            viewPropertyAnimatorCompatSet.d(interpolator)
            viewPropertyAnimatorCompatSet.e(hideListener)
            viewPropertyAnimatorCompatSet.h()
        }
        // 2 is the vertical scroll axis, 1 the horizontal one
        return axes == 2 || axes == 1
    }

    override fun r(
        coordinatorLayout: CoordinatorLayout,
        child: FloatingActionButton,
        target: View,
        type: Int
    ) {
        // Skipped on the home page and while a show is still running. isShowing is cleared by
        // showListener.
        if (currentPage == "home" || isShowing) return
        isShowing = true
        val viewPropertyAnimatorCompatSet = r_2.b(child)
        // These values undo q: fabBottom goes back to 0f and alpha 0.0f back to 1.0f.
        viewPropertyAnimatorCompatSet.i(0.0f)
        viewPropertyAnimatorCompatSet.a(1.0f)
        viewPropertyAnimatorCompatSet.d(interpolator)
        viewPropertyAnimatorCompatSet.e(showListener)
        viewPropertyAnimatorCompatSet.c(500)
        viewPropertyAnimatorCompatSet.h()
    }
}
