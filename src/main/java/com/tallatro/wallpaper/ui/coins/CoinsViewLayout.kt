/*
 * Displays a coin balance in a text view styled at construction from CoinsViewLayout attributes:
 * index 0 gives a background, index 1 an end-side drawable and index 2 the text color. The balance
 * exists only as the view's text, so balanceNumber and currentCoin parse it back to an Int, and
 * the increment animation writes each frame through balanceNumber. Taps anywhere on the layout go
 * to coinLayoutClick, which callers set after construction.
 */
package com.tallatro.wallpaper.ui.coins

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import databinding.CoinsViewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import util.dp

class CoinsViewLayout @JvmOverloads constructor(
    mContext: Context,
    attrs: AttributeSet? = null
) : FrameLayout(mContext, attrs, DEFAULT_VALUE) {

    /**
     * Read from styleable index 1; when present it is drawn at the end of the balance text and
     * switches padding and margins to the wider coin layout.
     */
    private var coinDrawable: Drawable? = null
    private val binding: CoinsViewBinding =
        CoinsViewBinding.inflate(LayoutInflater.from(mContext), this, true)

    // drawable、textcolor
    init {
        mContext.obtainStyledAttributes(attrs, R.styleable.CoinsViewLayout).apply {
            coinDrawable = getDrawable(1)

            val bgDrawable = getDrawable(0)

            // balance textcolor
            if (hasValue(2)) {
                binding.coinsBalanceTV.setTextColor(
                    getColor(2, 0xFFFFFFFF.toInt())
                )
            }
            // Every attribute read happens above this call, because a recycled TypedArray must not
            // be read again; the code below uses only values already taken out.
            recycle()

            val bgRect = Rect()
            val coinWidth = 32.dp.toInt()
            var coinMarginR = 0
            var coinMarginL = 5.dp.toInt()
            // The Rect only holds padding as left, top, right, bottom: with no coin drawable the
            // text gets 32dp start and 8dp end padding, with margins of 5dp start and 0 end.
            bgRect.set(coinWidth, 0, 8.dp.toInt(), 0)

            if (coinDrawable != null) {
                coinMarginR = 6.dp.toInt()
                coinMarginL = 8.dp.toInt()
                // With a coin drawable the end padding drops to 2dp, since the drawable fills that
                // side, and the margins become 8dp start and 6dp end.
                bgRect.set(coinWidth, 0, 2.dp.toInt(), 0)
                binding.coinsBalanceTV.setCompoundDrawablesWithIntrinsicBounds(
                    null, null, coinDrawable, null
                )
            }

            binding.coinsBalanceTV.setPadding(
                bgRect.left,
                bgRect.top,
                bgRect.right,
                bgRect.bottom
            )

            val layoutParams = binding.coinsBalanceTV.layoutParams as LayoutParams
            layoutParams.marginStart = coinMarginL
            layoutParams.marginEnd = coinMarginR
            binding.coinsBalanceTV.layoutParams = layoutParams
            if (bgDrawable != null) binding.coinsBalanceTV.background = bgDrawable
        }

        setOnClickListener {
            coinLayoutClick?.invoke()
        }
    }

    val coinImageView: ImageView get() = binding.coinIV

    /**
     * Parses the shown text, so it throws NumberFormatException whenever the text is not a plain
     * integer, such as after setBalanceText with formatted text.
     */
    var balanceNumber
        get() = binding.coinsBalanceTV.text.toString().toInt()
        set(value) {
            binding.coinsBalanceTV.text = value.toString()
        }

    var coinLayoutClick: (() -> Unit)? = null

    fun setBalanceText(text: CharSequence) = binding.coinsBalanceTV.run {
        this.text = text
    }

    fun setRedDotVisible(visible: Boolean) {
        binding.redDotView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    val currentCoin get() = binding.coinsBalanceTV.text.toString().toInt()

    /**
     * 开启数字递增动画
     */
    fun startAnimeBalance(
        scope: CoroutineScope,
        currentValueCompat: Int,
        addedValue: Int, startDelay: Long = 0,
        endAction: () -> Unit
    ) {
        // The work runs in a coroutine of the caller's scope so the start delay can suspend; if
        // addedValue is zero or less, nothing animates and endAction runs at once.
        scope.launch {
            when {
                addedValue <= 0 -> {
                    endAction.invoke()
                }
                else -> {
                    val targetValue = currentValueCompat + addedValue
                    if (startDelay > 0) delay(startDelay)
                    // Example: currentValueCompat 100 and addedValue 50 animate from 100 to 150
                    // over the animator's default duration, writing each integer into the text;
                    // endAction then runs from onAnimationEnd.
                    ValueAnimator.ofInt(currentValueCompat, targetValue).apply {
                        addUpdateListener {
                            val value = it.animatedValue as Int
                            balanceNumber = value
                        }
                        addListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animator: Animator) {
                            }

                            override fun onAnimationEnd(animator: Animator) {
                                endAction.invoke()
                            }

                            override fun onAnimationCancel(animator: Animator) {
                            }

                            override fun onAnimationRepeat(animator: Animator) {
                            }
                        })
                        start()
                    }
                }
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

}
