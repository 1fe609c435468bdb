/*
 * Inflates layout_tool_bar into this frame and shows the coin balance and an optional coin guide;
 * clicks on the VIP icon, the coin entry and the guide open the subscribe screen or the coins
 * center with source "main". Two styled attributes are read: whether to animate the VIP icon, and
 * a selected index. As a LifecycleEventObserver, it builds the icon animation on ON_CREATE and
 * starts, resumes, pauses and cancels it on later events, so it must be added as an observer to a
 * lifecycle. activity must be set before the VIP click does anything.
 */
package com.tallatro.wallpaper.ui.main

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import databinding.LayoutToolBarBinding
import mainpage.ToolBarAnimatorListener
import reddot.RedDotStore
import util.AppGlobals
import app.ads.AdUtils
import app.ads.startCoinsCenterActivity
import com.tallatro.wallpaper.ui.subscribe.SubscribeActivity
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R as AppR

class ToolBarLayout(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs), LifecycleEventObserver {

    var activity: Activity? = null
    private val binding: LayoutToolBarBinding
    private val interpolator = LinearInterpolator()
    private val animatorSet = AnimatorSet()

    private var animate = false
    private var selectedIndex = -1

    private var counter = 0
    /**
     * The setter shows the coin guide (VISIBLE) when true and removes it from layout (GONE) when
     * false.
     */
    var coinGuideVisible: Boolean = false
        get() = field
        set(value:Boolean) {
            field = value
            binding.tvCoinGuide.visibility = if (field) View.VISIBLE else View.GONE
        }
    private var source = "main"

    fun setCoinBalance(coins: Int) {
        binding.coinsBalanceTV.text = coins.toString()
    }

    /** Shows the coin guide while the lucky-spin red dot is on. */
    fun syncRedDot() {
        // A null red-dot value counts as off.
        coinGuideVisible = RedDotStore.instance.redDot.value == true
    }

    init {
        // The layout is inflated without attaching, then added explicitly, so the binding wraps
        // the inflated root.
        val view = LayoutInflater.from(context).inflate(AppR.layout.layout_tool_bar, this, false)
        addView(view)
        binding = LayoutToolBarBinding.bind(view)

        // These are positions 0 and 1 of the ToolBarLayout styleable: animate defaults to false
        // and selectedIndex to -1. The typed array is recycled right after reading.
        context.obtainStyledAttributes(attrs, R.styleable.ToolBarLayout).apply {
            animate = getBoolean(0, false)
            selectedIndex = getInt(1, -1)
        }.recycle()
        binding.vipIV.setOnClickListener { activity?.let { SubscribeActivity.start(it, source) } }
        binding.flCoinAction.setOnClickListener { startCoinsCenterActivity(context, source, null) }

        binding.tvCoinGuide.setOnClickListener { startCoinsCenterActivity(context, source, null) }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                val iconView = binding.vipIV
                // If animate is off or the icon is not visible at ON_CREATE, the set stays empty,
                // and later start, pause and resume calls act on an empty set.
                if (!animate || iconView.visibility != View.VISIBLE) {
                    return
                }
                val d1 = 500L

                // The sequence bobs the icon from 5 up to -15 px over 500 ms, wobbles it between
                // -8 and 8 degrees over 1000 ms, and brings it back to 5 px over 500 ms, for 2000
                // ms in all after a 3000 ms start delay.
                val directionUpAnimator1 = ObjectAnimator.ofFloat(
                    iconView,
                    "translationY",
                    5F, 0F, -5F, -9F, -15F
                ).apply { duration = d1; repeatMode = ValueAnimator.RESTART; interpolator = this@ToolBarLayout.interpolator }

                val directionUpAnimator2 = ObjectAnimator.ofFloat(
                    iconView,
                    "translationY",
                    -15F, -9F, -5F, 0F, 5F
                ).apply { duration = d1; repeatMode = ValueAnimator.RESTART; interpolator = this@ToolBarLayout.interpolator }

                val rotationAnimator = ObjectAnimator.ofFloat(
                    iconView,
                    "rotation",
                    0F, -8F, 8F, -4F, 4F, 0F
                ).apply { duration = 1000; repeatMode = ValueAnimator.RESTART; interpolator = this@ToolBarLayout.interpolator }

                animatorSet.apply {
                    setTarget(iconView)
                    startDelay = 3000
                    playSequentially(
                            directionUpAnimator1,
                            rotationAnimator,
                            directionUpAnimator2
                        )
                    addListener(ToolBarAnimatorListener(this@ToolBarLayout))
                }
            }

            Lifecycle.Event.ON_START -> {
                if (animate) {
                    // Each ON_START restarts the sequence from the beginning, including the 3000
                    // ms delay.
                    animatorSet.start()
                }
            }

            Lifecycle.Event.ON_RESUME -> {
                if (animate) {
                    animatorSet.resume()
                }
                //coin:
                if (AdUtils.isRemoveAdsPurchased()) {
                    binding.flCoinAction.visibility = GONE
                } else {
                    AppGlobals.updateCoinEntry(binding.flCoinAction)
                }
            }

            Lifecycle.Event.ON_PAUSE -> {
                if (animate) {
                    animatorSet.pause()
                }
            }

            Lifecycle.Event.ON_DESTROY -> {
                if (animate) {
                    animatorSet.cancel()
                }
            }

            else -> Unit
        }
    }

}
