/*
 * Shows the battery percentage as a Lottie animation by moving its progress with a ValueAnimator,
 * from 30 points below the charge level up to the level, over 8 seconds. In preview the level is
 * taken as 100; otherwise it is read from the sticky battery broadcast. When the animator ends,
 * endAction runs. stop and release remove the listeners before cancelling, so a cancel does not
 * trigger endAction.
 */
package com.tallatro.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.util.AttributeSet
import android.widget.ImageView
import anim.curve.CurveInterpolator
import com.airbnb.lottie.LottieAnimationView
import layer.WallpaperLayer

class NumView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LottieAnimationView(context, attrs, defStyleAttr), WallpaperLayer<String> {
    init {
        scaleType = ImageView.ScaleType.CENTER_CROP
    }

    var endAction: (() -> Unit)? = null
    var preview = false
    private var animator: ValueAnimator? = null

    override fun release() {
        animator?.removeAllListeners()
        animator?.cancel()
        animator = null
        endAction = null
    }

    override fun start() {
        val progress = if (preview) {
            100
        } else {
            val applicationContext = context.applicationContext
            val ifilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
            // Registering a null receiver only returns the last sticky battery intent. If that is
            // null, the level falls back to 0.
            val batteryStatus = applicationContext.registerReceiver(null, ifilter)
            var progress: Int? = null
            batteryStatus?.let {
                val level = it.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
                val scale = it.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
                // For example, level 57 with scale 100 gives 57 by integer division.
                progress = (level * 100 / scale)
            }
            progress ?: 0
        }
        // The start sits 30 below the level, with a floor of 0. Level 57 animates from 0.27 to
        // 0.57, level 10 from 0 to 0.10, and preview from 0.7 to 1.0.
        val min = if ((progress - 30) < 0) 0 else progress - 30
        val p1 = (min / 100f)
        // An end below 0.008 is raised to 0.008, so level 0 still animates from 0 to 0.008.
        val p2 = (progress / 100f).let {
            val p2 = 0.008f
            if (it < p2) p2 else it
        }
        animator = ValueAnimator.ofFloat(p1, p2).apply {
            duration = 8000L
            // Each frame sets the Lottie progress of this view, not the local progress value.
            addUpdateListener { this@NumView.progress = it.animatedValue as Float }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    endAction?.invoke()
                }
            })
            interpolator = CurveInterpolator(p1, p2)
            start()
        }
    }

    override fun stop() {
        animator?.removeAllListeners()
        animator?.cancel()
        animator = null
    }

    override fun setData(data: String?) {
        data?.let { setAnimationFromUrl(it) }
    }
}
