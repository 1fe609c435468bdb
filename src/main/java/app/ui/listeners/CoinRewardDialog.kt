/*
 * Shows the double-coin reward screen as a dialog in one of two modes held in pageMode. Dialog
 * mode offers the doubled reward. Full-screen mode shows the coin layout, runs its balance
 * animation and offers to continue. onViewCreated reads the starting mode, coins, source and task
 * type from the arguments. After that, the activity-scoped ChargeGuideViewModel drives the screen:
 * it toggles the bottom ad, pushes codes to the button view and switches to full screen with new
 * coin values. The button posts a fragment result under DOUBLE_REWARD_COIN_REQUEST_KEY, and both
 * the show and the button click are logged to Analytics with the balance at that moment.
 */
package app.ui.listeners

import app.ads.source
import app.ads.AdUtils
import app.ads.AppUtils
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.ui.BaseDialogFragment
import app.coins.CoinManager
import com.tallatro.view.FakeStatusBarView
import com.tallatro.wallpaper.ui.coins.CoinsViewLayout
import com.tallatro.wallpaper.ui.views.ActionTextStateView
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import crashreport.Analytics
import app.databinding.DoubleRewardCoinBinding
import app.dialog.ChargeGuideViewModel
import display.CoinImageSpan
import app.viewmodel.EventObserver
import com.tallatro.wallpaper.misc.util.AutoClearedValue

class CoinRewardDialog : BaseDialogFragment() {

    /**
     * Scoped to the activity's ViewModelStore, so this dialog shares one ChargeGuideViewModel with
     * anything else in the activity that uses the same store.
     */
    private val viewModelDelegate = createViewModelLazy(
        viewModelClass = ChargeGuideViewModel::class,
        storeProducer = { requireActivity().viewModelStore },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory }
    )
    /**
     * Assigned only in onCreateView, and only after every required child view has been found.
     */
    private var binding: DoubleRewardCoinBinding by AutoClearedValue(this)
    private val viewModel: ChargeGuideViewModel by viewModelDelegate
    /**
     * Starts as dialog mode, then comes from the arguments, and becomes full screen when reward
     * args arrive.
     */
    private var pageMode: Int = PAGE_MODE_DIALOG
    /**
     * Starting balance and reward amount; they feed both the title text and the balance animation
     * in updateButtons.
     */
    private var currentCoin = 0
    private var rewardCoin = 0
    var taskType: Int = 0
    private var spinAnimator: ObjectAnimator? = null
    var source: String = ""

    /**
     * Builds the binding by hand, looking up one child at a time. missingId is set before each
     * lookup, so if ivCoinLight is absent the loop falls through with missingId still holding
     * R.id.ivCoinLight, and that id is the one named in the exception.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_double_reward_coin, container, false)
        // Id of the child being looked up, reported if it is missing
        var missingId = R.id.adBottomView
        val adBottomView = ViewBindings.findChildViewById<View>(view, R.id.adBottomView)
        if (adBottomView != null) {
            missingId = R.id.bgAlphaView
            val bgAlphaView = ViewBindings.findChildViewById<View>(view, R.id.bgAlphaView)
            if (bgAlphaView != null) {
                missingId = R.id.coin_layout
                val coinLayout = ViewBindings.findChildViewById<CoinsViewLayout>(view, R.id.coin_layout)
                if (coinLayout != null) {
                    missingId = R.id.fake_toolbar
                    // The fake toolbar must exist, but it is not kept in the binding.
                    if (ViewBindings.findChildViewById<FakeStatusBarView>(view, R.id.fake_toolbar) != null) {
                        missingId = R.id.ivCoinLight
                        val ivCoinLight = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivCoinLight)
                        if (ivCoinLight != null) {
                            missingId = R.id.stateView
                            val stateView = ViewBindings.findChildViewById<ActionTextStateView>(view, R.id.stateView)
                            if (stateView != null) {
                                missingId = R.id.tvThanks
                                val tvThanks = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvThanks)
                                if (tvThanks != null) {
                                    missingId = R.id.tvTitle
                                    val tvTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvTitle)
                                    if (tvTitle != null) {
                                        // The cast requires the layout's root to be a
                                        // ConstraintLayout; any other root throws
                                        // ClassCastException here.
                                        binding = DoubleRewardCoinBinding(
                                            view as ConstraintLayout,
                                            adBottomView,
                                            bgAlphaView,
                                            coinLayout,
                                            ivCoinLight,
                                            stateView,
                                            tvThanks,
                                            tvTitle
                                        )
                                        return binding.root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry name, which is more readable than the
        // raw integer id.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onStop() {
        super.onStop()
        // Cancelling here stops the infinite rotation while the screen is not visible; onStart
        // creates a fresh animator each time.
        spinAnimator?.cancel()
        spinAnimator = null
    }

    override fun onStart() {
        super.onStart()
        // Animates the View rotation property from 0 to 360 degrees. The linear interpolator keeps
        // the speed constant, and INFINITE repeat makes the spin continuous.
        spinAnimator = ObjectAnimator.ofFloat(binding.ivCoinLight, "rotation", 0f, 360f)
            .apply {
                interpolator = LinearInterpolator()
                repeatCount = ValueAnimator.INFINITE
                duration = 10_000 // 10 秒旋转一周
                start()
            }
    }

    /**
     * The ad area gets a raw touch listener without a performClick call, which is why the lint
     * check is suppressed.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // dialog is null when no dialog backs this fragment, and then these settings are skipped.
        dialog?.apply {
            setCancelable(true)
            // Back cancels the dialog, but a touch outside it does not.
            setCanceledOnTouchOutside(false)
            setOnCancelListener(CancelDispatcher.INSTANCE_0)
        }
        val bundle = arguments
        var hasExistBottomAd = false
        // Without arguments, the defaults remain: dialog mode, zero coins, task type 0 and no
        // bottom ad, and source keeps its current value.
        if (bundle != null) {
            pageMode = bundle.getInt(PAGE_MODE, 0)
            source = source(bundle)
            currentCoin = bundle.getInt(START_COIN, 0)
            rewardCoin = bundle.getInt(REWARD_COIN, 0)
            taskType = bundle.getInt(TASK_TYPE, 0)
            hasExistBottomAd = bundle.getBoolean("hasExistBottomAd", false)
        }
        // These calls must follow the argument reads, because the title uses rewardCoin and the
        // buttons depend on pageMode.
        setBottomAdVisible(hasExistBottomAd)
        updateTitle()
        updateButtons()
        viewModel.enabled.observe(viewLifecycleOwner, EventObserver { enabled ->
            setBottomAdVisible(enabled)
        })
        viewModel.rewardCode.observe(viewLifecycleOwner, EventObserver { code ->
            binding.stateView.applyState(code)
        })
        // New reward args always force full-screen mode and re-render. For example, currentCoin
        // 100 and rewardCoin 50 pass 100 and 50 into the balance animation.
        viewModel.rewardArgs.observe(viewLifecycleOwner, EventObserver { rewardArgs ->
            currentCoin = rewardArgs.currentCoin
            rewardCoin = rewardArgs.rewardCoin
            pageMode = PAGE_MODE_FULL_SCREEN
            updateTitle()
            updateButtons()
        })
        // In full-screen mode, a click posts only the mode and closes the dialog. In dialog mode,
        // it sets the button view to state 2 and posts the reward amount with the mode, leaving
        // the dialog open. Either branch then logs the click.
        binding.stateView.onButtonClickListener = {
            if (pageMode == PAGE_MODE_FULL_SCREEN) {
                val result = Bundle().apply {
                    putInt(PAGE_MODE, pageMode)
                }
                AppUtils.setFragmentResult(this, DOUBLE_REWARD_COIN_REQUEST_KEY, result)
                AppUtils.dismissDialogSafely(this)
            } else {
                binding.stateView.applyState(2)
                val result = Bundle().apply {
                    putInt(REWARD_COIN, rewardCoin)
                    putInt(PAGE_MODE, pageMode)
                }
                AppUtils.setFragmentResult(this, DOUBLE_REWARD_COIN_REQUEST_KEY, result)
            }
            logOkClick(source, taskType, CoinManager.getBalanceValue())
        }
        // Closes without posting any fragment result.
        binding.tvThanks.setOnClickListener {
            AppUtils.dismissDialogSafely(this)
        }
        binding.adBottomView.setOnTouchListener(TouchForwarder.INSTANCE_0)
        // Shared across all instances through the companion, and invoked every time a view is
        // created.
        onDialogShown?.invoke()
        logShow(source, taskType, CoinManager.getBalanceValue())
    }

    private fun setBottomAdVisible(visible: Boolean) {
        val v = binding.adBottomView
        if (visible) {
            AdUtils.showView(v)
        } else {
            AdUtils.hideView(v)
        }
    }

    private fun updateTitle() {
        // Builds the text as title, two spaces, a coin icon over the second space, then a space
        // and the closing text.
        val title = getString(R.string.double_coin_title, rewardCoin)
        val ssb = SpannableStringBuilder(title)
            .append("  ")
        // The icon sits at the second appended space. For a 10-character title, the spaces are at
        // indices 10 and 11, so the span covers 11 to 12.
        val coinIconRange = title.length + 1
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the following appends out of the span, so the icon covers
        // exactly one character.
        ssb.setSpan(
            CoinImageSpan(requireContext(), R.drawable.coin),
            coinIconRange,
            coinIconRange + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ssb.append(" ")
        ssb.append(getString(R.string.double_coin_title_end))
        binding.tvTitle.text = ssb
    }

    /**
     * Full-screen mode sets button state 4 and shows the coin layout starting at currentCoin. It
     * then animates using currentCoin and rewardCoin over 1200 ms and fades the layout out when
     * the animation finishes. Dialog mode formats the button text with the number 2 and hides the
     * coin layout.
     */
    private fun updateButtons() {
        if (pageMode == PAGE_MODE_FULL_SCREEN) {
            binding.stateView.applyState(4)
            binding.stateView.setButtonText(getString(R.string.puzzle_complete_continue))
            binding.coinLayout.balanceNumber = currentCoin
            AdUtils.hideView(binding.tvThanks)
            AdUtils.showView(binding.coinLayout)
            // lifecycleScope belongs to the fragment rather than its view, so the completion block
            // can run after the view has been destroyed.
            binding.coinLayout.startAnimeBalance(lifecycleScope, currentCoin, rewardCoin, 1200L) {
                // The count can end after the dialog has closed and its views are gone.
                if (view == null) return@startAnimeBalance
                with(AdUtils) { binding.coinLayout.fadeOut(100L, 1100L) }
            }
        } else {
            binding.stateView.setButtonText(getString(R.string.double_coin_reward_text, 2))
            AdUtils.hideView(binding.coinLayout)
        }
    }

    companion object {
        /**
         * Key shared with the listener that receives this dialog's fragment results.
         */
        const val DOUBLE_REWARD_COIN_REQUEST_KEY = "double_reward_coin_request"
        /**
         * Argument keys read in onViewCreated; the bottom-ad flag uses a literal key there
         * instead.
         */
        private const val PAGE_MODE = "page_mode"
        private const val START_COIN = "key_start_coin"
        private const val REWARD_COIN = "reward_coin"
        private const val TASK_TYPE = "task_type"

        const val PAGE_MODE_DIALOG = 0
        const val PAGE_MODE_FULL_SCREEN = 1

        val emptyBundle = Bundle()

        var onTouchCallback: ((MotionEvent) -> Unit)? = null

        var onDialogShown: (() -> Unit)? = null
    }

    /**
     * Event show and event ok_click go under the same category with identical parameters; the task
     * type is sent as a string.
     */
    private fun logShow(source: String, taskType: Int, startBalance: Int) {
        val bundle = Bundle()
        bundle.putString("source", source)
        bundle.putString("type", taskType.toString())
        Analytics.putBalance(startBalance, bundle)
        Analytics.logEvent("double_coin_reward_dialog", "show", bundle)
    }

    private fun logOkClick(source: String, taskType: Int, startBalance: Int) {
        val bundle = Bundle()
        bundle.putString("source", source)
        bundle.putString("type", taskType.toString())
        Analytics.putBalance(startBalance, bundle)
        Analytics.logEvent("double_coin_reward_dialog", "ok_click", bundle)
    }
}
