/*
 * A CoordinatorLayout behavior for a text view that slides it up and fades it out while nested
 * vertical scrolling moves content one way, and slides it back in and fades it in when scrolling
 * reverses. It reacts only while the red-dot value in RedDotStore is true. onStartNestedScroll
 * accepts vertical scrolls, then onNestedScroll starts a ViewCompat animation for each direction.
 * The isHiding and isShowing flags are raised when an animation starts and cleared by the matching
 * listener, so repeated scroll callbacks don't restart an animation already running.
 */
package com.tallatro.wallpaper.ui.main.home

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorListener
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import reddot.RedDotStore

class CoinGuideAnimBehavior(context: Context, attrs: AttributeSet) :
    CoordinatorLayout.Behavior<AppCompatTextView>(context, attrs) {

    /**
     * True from the start of a hide animation until hideListener sees it end or be cancelled;
     * isShowing plays the same role for the show animation.
     */
    private var isHiding = false
    private var isShowing = false

    private val interpolator = FastOutSlowInInterpolator()

    override fun layoutDependsOn(
        parent: CoordinatorLayout,
        child: AppCompatTextView,
        dependency: View
    ): Boolean {
        return dependency is RecyclerView
    }

    override fun onNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: AppCompatTextView,
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
        consumed: IntArray
    ) {
        // A null red-dot value counts as false, so nothing animates until the value is known to
        // be true.
        if (!(RedDotStore.instance.redDot.value ?: false)) return

        // A positive consumed dy starts the hide, a negative one starts the show, and a zero dy
        // does nothing.
        if (dyConsumed > 0) {
            if (!isHiding) {
                isHiding = true
                val childHeight = child.height
                val layoutParams = child.layoutParams
                // The offset covers the view plus its top margin, so it moves fully above its
                // slot: a height of 40 px with a topMargin of 16 gives translationY -56.
                val height =
                    childHeight + if (layoutParams is ViewGroup.MarginLayoutParams) layoutParams.topMargin else 0
                val translateY = -height.toFloat()
                val animator = ViewCompat.animate(child)
                animator.translationY(translateY)
                animator.alpha(0.0f)
                animator.setDuration(500L)
                animator.setInterpolator(interpolator)
                animator.setListener(hideListener)
                animator.start()
            }
        } else if (dyConsumed < 0) {
            if (!isShowing) {
                isShowing = true
                val animator = ViewCompat.animate(child)
                animator.translationY(0.0f)
                animator.alpha(1.0f)
                animator.setInterpolator(interpolator)

                animator.setListener(showListener)
                animator.setDuration(500L)
                animator.start()
            }
        }
    }

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: AppCompatTextView,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean {
        // Only an exact vertical axis value is accepted, and returning false means no
        // onNestedScroll calls reach this behavior for that scroll.
        return axes == View.SCROLL_AXIS_VERTICAL
    }

    /**
     * Making the view VISIBLE at start undoes the INVISIBLE state left by a finished hide before
     * the fade-in runs, and a cancelled show also leaves it visible.
     */
    private val showListener: ViewPropertyAnimatorListener = object : ViewPropertyAnimatorListener {
        override fun onAnimationEnd(view: View) {
            isShowing = false
        }

        override fun onAnimationCancel(view: View) {
            isShowing = false
            view.visibility = View.VISIBLE
        }

        override fun onAnimationStart(view: View) {
            isShowing = true
            view.visibility = View.VISIBLE
        }
    }

    private val hideListener: ViewPropertyAnimatorListener = object : ViewPropertyAnimatorListener {
        override fun onAnimationEnd(view: View) {
            isHiding = false
            // Once a hide has finished, the view is left INVISIBLE rather than only transparent.
            view.visibility = View.INVISIBLE
        }

        override fun onAnimationCancel(view: View) {
            isHiding = false
        }

        // The hide listener never sets visibility at start, so the view stays visible while it
        // fades.
        override fun onAnimationStart(view: View) {
            isHiding = true
        }
    }

}
