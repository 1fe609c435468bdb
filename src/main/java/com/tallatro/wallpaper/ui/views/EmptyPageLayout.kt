package com.tallatro.wallpaper.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * The page shown in place of an empty list: it centres what its layout puts in it and takes
 * the touches, so the list behind it can't be scrolled while it is shown.
 */
class EmptyPageLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), DefaultLifecycleObserver {

    init {
        isClickable = true
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        val lp = params as? LayoutParams ?: LayoutParams(params)
        if (lp.gravity == LayoutParams.UNSPECIFIED_GRAVITY) lp.gravity = Gravity.CENTER
        super.addView(child, index, lp)
    }

    /** The slot the page's native ad goes in, at the bottom of the page. */
    private val adSlot = FrameLayout(context).also {
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
    }
    /** The page's message, centred; empty until setTitle. */
    private val titleView = TextView(context).also {
        addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }
    private var addNativeAdCallBack: ((ViewGroup) -> Unit)? = null
    private var hostResumed = false

    /** A click anywhere on the page runs [click] (the page's "start" action). */
    fun setStartClick(click: () -> Unit) {
        setOnClickListener { click() }
    }

    /**
     * [callBack] fills the ad slot. It runs while the host is resumed, the page is shown and the
     * slot is still empty: on resume, and when the page turns visible.
     */
    fun setAddNativeAdCallBack(callBack: (ViewGroup) -> Unit) {
        addNativeAdCallBack = callBack
    }

    fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    override fun onResume(owner: LifecycleOwner) {
        hostResumed = true
        requestAd()
    }

    override fun onPause(owner: LifecycleOwner) {
        hostResumed = false
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        requestAd()
    }

    private fun requestAd() {
        // setVisibility runs from the View constructor too, before the slot exists.
        @Suppress("SENSELESS_COMPARISON")
        if (adSlot == null || !hostResumed || visibility != View.VISIBLE || adSlot.childCount > 0) return
        addNativeAdCallBack?.invoke(adSlot)
    }
}
