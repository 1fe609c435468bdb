/*
 * Moves a FloatingActionButton sideways in response to vertical nested scrolls inside a
 * CoordinatorLayout, except while currentPage is "home". A scroll with positive dy calls show,
 * which slides the button right by its width plus its right margin and fades it out. Negative dy
 * calls hide, which slides it back to 0 and fades it in. Each direction has a flag that is set
 * when it starts and cleared by its listener on end or cancel, so the many scroll events of one
 * gesture start only one animation.
 */
package com.tallatro.wallpaper.ui.views

import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorListener
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

class ScrollAnimFabBehavior : FloatingActionButton.Behavior() {

    var fab: FloatingActionButton? = null
    private var isShowing = false
    private var isHiding = false
    private val interpolator = FastOutSlowInInterpolator()

    var currentPage: String = "home"


    private var hideListener: ViewPropertyAnimatorListener = object : ViewPropertyAnimatorListener {
        override fun onAnimationCancel(view: View) {
            isHiding = false
        }

        override fun onAnimationEnd(view: View) {
            isHiding = false
            view.visibility = View.VISIBLE
        }

        override fun onAnimationStart(view: View) {
            isHiding = true
        }

    }

    init {
        // Turns off the base Behavior's own hiding, so the button moves only through these
        // animations.
        isAutoHideEnabled = false
    }


    private var showListener: ViewPropertyAnimatorListener = object : ViewPropertyAnimatorListener {
        override fun onAnimationCancel(view: View) {
            isShowing = false
            view.visibility = View.GONE
        }

        override fun onAnimationEnd(view: View?) {
            isShowing = false
        }

        override fun onAnimationStart(view: View) {
            isShowing = true
        }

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
        if (currentPage == "home") return
        if (dy > 0) {
            show(child)
        } else if (dy < 0) {
            hide(child)
        }
    }

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: FloatingActionButton,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean {
        // 2 is the vertical scroll axis
        return axes == 2
    }

    fun hide(child: FloatingActionButton) {
        if (isHiding) return
        isHiding = true
        val viewPropertyAnimatorCompatSet = ViewCompat.animate(child)
        // ViewCompat.animate and View.animate reach the same ViewPropertyAnimator of the view, so
        // this translation runs with the alpha change under the one duration, interpolator and
        // listener set below.
        val view = (child as View?)
        if (view != null) {
            view.animate().translationX(0f)
        }
        viewPropertyAnimatorCompatSet.alpha(1.0f)
        viewPropertyAnimatorCompatSet.setInterpolator(interpolator)
        viewPropertyAnimatorCompatSet.setListener(hideListener)
        viewPropertyAnimatorCompatSet.setDuration(500)
        viewPropertyAnimatorCompatSet.start()
    }


    fun show(child: FloatingActionButton) {
        if (isShowing) return
        isShowing = true

        val fabRightMargin = (child.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0
        // Example: a 56 px wide button with a 16 px right margin gets an endValue of 72, enough to
        // move it past the right edge when it sits at the end of its parent.
        val endValue: Float = (child.width + fabRightMargin).toFloat()
        val viewPropertyAnimatorCompatSet = ViewCompat.animate(child)
        (child as View?)?.animate()?.translationX(endValue)
        viewPropertyAnimatorCompatSet.alpha(0.0f)
        viewPropertyAnimatorCompatSet.setDuration(500)
        viewPropertyAnimatorCompatSet.setInterpolator(interpolator)
        viewPropertyAnimatorCompatSet.setListener(showListener)
        viewPropertyAnimatorCompatSet.start()
    }
}
