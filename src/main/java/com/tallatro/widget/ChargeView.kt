/*
 * Plays a Lottie animation loaded from a URL, limited to frame ranges from a ChargeRanges, as one
 * layer of the charging screen. setData stores the ranges, and start plays the start range once
 * under a fresh ChargeRangeListener.
 */
package com.tallatro.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.tallatro.charge.data.model.ChargeRanges
import layer.WallpaperLayer
import listener.ChargeRangeListener

class ChargeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LottieAnimationView(context, attrs, defStyleAttr), WallpaperLayer<Pair<String, ChargeRanges>> {
    init {
        scaleType = ImageView.ScaleType.CENTER_CROP
    }

    private var range: ChargeRanges? = null
    /**
     * Reset on each start; the layout sets it to true when the number animation ends.
     */
    var finished = false
    var endAction: (() -> Unit)? = null

    override fun release() {
        stop()
        endAction = null
    }

    override fun start() {
        finished = false
        // Without ranges from setData, start does nothing. Old listeners are removed first so that
        // only one ChargeRangeListener is attached to this playback.
        range?.let {
            removeAllAnimatorListeners()
            addAnimatorListener(ChargeRangeListener(this, it))
            setMinAndMaxFrame(it.startRange.from, it.startRange.to)
            // A repeat count of 0 plays the range once.
            repeatCount = DEFAULT_FLAG
            playAnimation()
        }
    }

    override fun stop() {
        removeAllAnimatorListeners()
        cancelAnimation()
    }

    override fun setData(data: Pair<String, ChargeRanges>?) {
        data?.let {
            setAnimationFromUrl(it.first)
            range = it.second
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0x0
    }
}
