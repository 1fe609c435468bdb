/*
 * Renders a spin button whose look follows an integer state code, and reports taps with that code
 * through onSpinClick. startCountDown switches to code 11 and starts an inner CountDownTimer that
 * writes the remaining time as HH:MM:SS each second; when it ends the view returns to code 12 and
 * onCountDownFinish fires. As a lifecycle observer, it shares isPaused and isFinishedWhilePause
 * between the timer and onStateChanged, so a finish while stopped is held until the next
 * ON_RESUME; this only happens once a caller registers it with a lifecycle.
 */
package com.tallatro.wallpaper.ui.coins.lucky

import app.ads.AdUtils
import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import databinding.LuckySpinBinding

class LuckySpinLayout @JvmOverloads constructor(
    mContext: Context,
    attrs: AttributeSet? = null
) : FrameLayout(mContext, attrs, DEFAULT_VALUE), LifecycleEventObserver {

    private val binding: LuckySpinBinding =
        LuckySpinBinding.inflate(LayoutInflater.from(mContext), this, true)

    /**
     * Holds the code last passed to applySpinState; it starts at 12, and init applies 12 so the
     * views match it.
     */
    var spinState = 12

    private var countDownTimer: SpinCountDownTimer? = null

    private var isPaused = false
    /**
     * Set when the timer ends while isPaused is true, so ON_RESUME can run the held reset and
     * callback.
     */
    private var isFinishedWhilePause = false

    var onSpinClick: ((Int) -> Unit)? = null

    var onCountDownFinish: (() -> Unit)? = null

    init {
        // Init spin view
        applySpinState(12)
        binding.root.setOnClickListener {
            onSpinClick?.invoke(spinState)
        }
    }

    fun applySpinState(state: Int) {
        spinState = state
        binding.run {
            when (state) {
                // Code 11 shows the time text on the time background and hides the ad icon and
                // loading bar.
                11 -> {
                    //倒计时状态
                    AdUtils.showView(tvSpinTime)
                    AdUtils.makeInvisible(ivSpinAd)
                    AdUtils.makeInvisible(loadingBar)
                    ivSpinBg.setBackgroundResource(R.drawable.ic_lucky_spin_time)
                    AdUtils.showView(ivSpinBg)
                    spinRoot.isClickable = true
                }
                // Code 13 shows only the loading bar, and spinRoot takes no clicks while it is
                // visible.
                13 -> {
                    //加载loading状态
                    AdUtils.makeInvisible(tvSpinTime)
                    AdUtils.makeInvisible(ivSpinAd)
                    AdUtils.makeInvisible(ivSpinBg)
                    AdUtils.showView(loadingBar)
                    spinRoot.isClickable = false
                }
                // Code 14 shows the plain button background with the ad icon hidden.
                14 -> {
                    AdUtils.makeInvisible(tvSpinTime)
                    AdUtils.makeInvisible(loadingBar)
                    ivSpinBg.setBackgroundResource(R.drawable.ic_lucky_spin_btn)
                    AdUtils.showView(ivSpinBg)
                    AdUtils.makeInvisible(ivSpinAd)
                    spinRoot.isClickable = true
                }
                else -> {
                    //默认状态
                    AdUtils.makeInvisible(tvSpinTime)
                    // Any other code, including the initial 12, shows the button background
                    // together with the ad icon.
                    AdUtils.makeInvisible(loadingBar)
                    ivSpinBg.setBackgroundResource(R.drawable.ic_lucky_spin_btn)
                    AdUtils.showView(ivSpinBg)
                    AdUtils.showView(ivSpinAd)
                    spinRoot.isClickable = true
                }
            }
        }
    }

    fun startCountDown(nextSpinTime: Long) {
        // Negative times are ignored. isShown is true only while tvSpinTime and all its ancestors
        // are visible and attached, so a call during a displayed countdown does nothing; otherwise
        // the old timer is cancelled before the new one starts, so two timers from this method
        // never write the text at once.
        if (nextSpinTime >= 0L) {
            if (binding.tvSpinTime.isShown() == false) {
                countDownTimer?.cancel()
                countDownTimer = SpinCountDownTimer(nextSpinTime).apply {
                    start()
                }
                applySpinState(11)
            }
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                isPaused = false
                isFinishedWhilePause = false
            }
            // Only ON_CREATE and ON_RESUME clear the pause, and ON_START is ignored; a finish that
            // happened while stopped is replayed here.
            Lifecycle.Event.ON_RESUME -> {
                isPaused = false
                if (isFinishedWhilePause) {
                    isFinishedWhilePause = false
                    applySpinState(12)
                    onCountDownFinish?.invoke()
                }
            }
            Lifecycle.Event.ON_STOP -> {
                isPaused = true
            }
            // Cancelling stops further ticks and the onFinish call after the owner is destroyed.
            Lifecycle.Event.ON_DESTROY -> {
                isPaused = true
                countDownTimer?.cancel()
            }
            else -> {}
        }
    }

    @SuppressLint("SimpleDateFormat")
    inner class SpinCountDownTimer(millisInFuture: Long) :
        CountDownTimer(millisInFuture, 1000) {

        /**
         * Reused on every tick to build the text and cleared first each time.
         */
        private val sb = StringBuilder()

        override fun onTick(millisUntilFinished: Long) {
            // While paused, the timer keeps counting but the text is not updated.
            if (isPaused) return
            binding.tvSpinTime.apply {
                sb.clear()
                var date = millisUntilFinished / 1000
                val mss = 60
                val second = date % mss
                date /= mss
                val minute = date % mss
                // Example: 3,725,000 ms gives 3725 s, so second is 5, then 62 minutes, so minute
                // is 2 and hour is 1, shown as 01:02:05. Hours wrap at 24, so 25 hours shows as
                // 01.
                val hour = date / mss % 24

                if (hour > 0) {
                    sb.append(
                        "${
                            if (hour > 9) {
                                "$hour:"
                            } else if (hour > 0) {
                                "0$hour:"
                            } else {
                                "00:"
                            }
                        }"
                    )
                } else {
                    sb.append("00:")
                }
                //分
                sb.append(
                    "${
                        if (minute > 9) {
                            "$minute:"
                        } else if (minute > 0) {
                            "0$minute:"
                        } else {
                            "00:"
                        }
                    }"
                )
                //秒
                sb.append(
                    "${
                        if (second > 9) {
                            "$second"
                        } else if (second > 0) {
                            "0$second"
                        } else {
                            "00"
                        }
                    }"
                )
                text = sb.toString()
            }
        }

        override fun onFinish() {
            // The flag is set first and cleared only when not paused, so a finish after ON_STOP
            // stays recorded for ON_RESUME instead of resetting a view that is not on screen.
            isFinishedWhilePause = true

            if (!isPaused) {
                isFinishedWhilePause = false

                applySpinState(12)
                onCountDownFinish?.invoke()
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

}
