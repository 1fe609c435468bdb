package com.tallatro.wallpaper.ui.views

import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import h0.r_2
import h0.w_2
import s0.b_2

/**
 * Slides the FAB along X on vertical nested scroll. It does nothing while currentPage is "home".
 */
class ScrollAnimFabBehavior : FloatingActionButton.Behavior() {

    var fab: FloatingActionButton? = null
    private var isShowing = false
    private var isHiding = false
    private val interpolator = b_2()

    var currentPage: String = "home"


    /**
     * isHiding stays true from c until a or b runs, and that flag is what keeps hide() from
     * restarting. b also makes the view visible again.
     */
    private var hideListener: w_2 = object : w_2 {
        override fun a(view: View) {
            isHiding = false
        }

        override fun b(view: View) {
            isHiding = false
            view.visibility = View.VISIBLE
        }

        override fun c() {
            isHiding = true
        }

    }

    init {
        this.b = false
    }


    /**
     * Mirrors hideListener for isShowing. a also sets the view to GONE.
     */
    private var showListener: w_2 = object : w_2 {
        override fun a(view: View) {
            isShowing = false
            view.visibility = View.GONE
        }

        override fun b(view: View?) {
            isShowing = false
        }

        override fun c() {
            isShowing = true
        }

    }

    override fun l(
        coordinatorLayout: CoordinatorLayout,
        child: FloatingActionButton,
        target: View,
        dy: Int
    ) {
        // Only non-home pages react. Positive dy calls show and negative dy calls hide. A dy of 0
        // does nothing.
        if (currentPage == "home") return
        if (dy > 0) {
            show(child)
        } else if (dy < 0) {
            hide(child)
        }
    }

    override fun q(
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
        // Only one hide can run at a time. The flag is cleared by hideListener.
        if (isHiding) return
        isHiding = true
        val viewPropertyAnimatorCompatSet = r_2.b(child)
        val view = viewPropertyAnimatorCompatSet.a.get()
        if (view != null) {
            // translationX 0 returns the FAB to its laid-out position.
            view.animate().translationX(0f)
        }
        viewPropertyAnimatorCompatSet.a(1.0f)
        viewPropertyAnimatorCompatSet.d(interpolator)
        viewPropertyAnimatorCompatSet.e(hideListener)
        viewPropertyAnimatorCompatSet.c(500)
        viewPropertyAnimatorCompatSet.h()
    }


    fun show(child: FloatingActionButton) {
        if (isShowing) return
        isShowing = true

        // Example: width 56 px plus right margin 16 px gives endValue 72f. Without margin params
        // the margin counts as 0.
        val fabRightMargin = (child.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0
        val endValue: Float = (child.width + fabRightMargin).toFloat()
        val viewPropertyAnimatorCompatSet = r_2.b(child)
        viewPropertyAnimatorCompatSet.a.get()?.animate()?.translationX(endValue)
        viewPropertyAnimatorCompatSet.a(0.0f)
        viewPropertyAnimatorCompatSet.c(500)
        viewPropertyAnimatorCompatSet.d(interpolator)
        viewPropertyAnimatorCompatSet.e(showListener)
        viewPropertyAnimatorCompatSet.h()
    }
}
