/*
 * Slides a FloatingActionButton down out of view and fades it when a nested scroll starts, then
 * brings it back when the scroll stops, unless currentPage is "home". Its two-argument constructor
 * lets CoordinatorLayout create it from a layout's behavior attribute. onNestedScroll does
 * nothing, so the amount scrolled never matters. isHiding and isShowing are set when an animation
 * starts and cleared by the matching listener on end or cancel, which keeps repeated start or stop
 * calls from restarting a running animation.
 */
package com.tallatro.wallpaper.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorListener
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

class ScrollEnterFabBehavior(context: Context?, attributeSet: AttributeSet?) :
    FloatingActionButton.Behavior(context, attributeSet) {

    private var isHiding = false
    private var isShowing = false

    private val interpolator = FastOutSlowInInterpolator()

    var currentPage: String = "home"


    private var showListener: ViewPropertyAnimatorListener = object : ViewPropertyAnimatorListener {
        override fun onAnimationCancel(view: View) {
            isShowing = false
        }

        override fun onAnimationEnd(view: View) {
            isShowing = false
            view.visibility = View.VISIBLE
        }

        override fun onAnimationStart(view: View) {
            isShowing = true
        }
    }

    private var hideListener: ViewPropertyAnimatorListener = object : ViewPropertyAnimatorListener {
        override fun onAnimationCancel(view: View) {
            isHiding = false
            // A cancelled slide-out marks the button GONE, while a finished one leaves visibility
            // untouched at alpha 0.
            view.visibility = View.GONE
        }

        override fun onAnimationEnd(view: View?) {
            isHiding = false
        }

        override fun onAnimationStart(view: View) {
            isHiding = true
        }
    }

    init {
        isAutoHideEnabled = false
    }

    override fun onNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: FloatingActionButton,
        target: View,
        dxConsumed: Int,
        dy: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
        consumed: IntArray
    ) {
    }

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: FloatingActionButton,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean {
        // The slide-out starts before the axis check below, so it runs whatever value is returned.
        if (currentPage != "home" && !isHiding) {
            isHiding = true
            val fabMarginBottom =
                (child.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
            // Example: a 56 px tall button with a 16 px bottom margin is moved down 72 px, past
            // the bottom edge when it sits at the bottom of its parent.
            val fabBottom = (child.height + fabMarginBottom).toFloat()
            val viewPropertyAnimatorCompatSet = ViewCompat.animate(child)
            viewPropertyAnimatorCompatSet.translationY(fabBottom)
            viewPropertyAnimatorCompatSet.alpha(0.0f)
            viewPropertyAnimatorCompatSet.setDuration(500)
            viewPropertyAnimatorCompatSet.setInterpolator(interpolator)
            viewPropertyAnimatorCompatSet.setListener(hideListener)
            viewPropertyAnimatorCompatSet.start()
        }
        // 2 is the vertical scroll axis, 1 the horizontal one
        return axes == 2 || axes == 1
    }

    override fun onStopNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: FloatingActionButton,
        target: View,
        type: Int
    ) {
        // CoordinatorLayout calls this only for scrolls this behavior accepted in
        // onStartNestedScroll; a finished slide-back forces the button VISIBLE through
        // showListener.
        if (currentPage == "home" || isShowing) return
        isShowing = true
        val viewPropertyAnimatorCompatSet = ViewCompat.animate(child)
        // These values undo onStartNestedScroll: fabBottom goes back to 0f and alpha 0.0f back to 1.0f.
        viewPropertyAnimatorCompatSet.translationY(0.0f)
        viewPropertyAnimatorCompatSet.alpha(1.0f)
        viewPropertyAnimatorCompatSet.setInterpolator(interpolator)
        viewPropertyAnimatorCompatSet.setListener(showListener)
        viewPropertyAnimatorCompatSet.setDuration(500)
        viewPropertyAnimatorCompatSet.start()
    }
}
