/*
 * Runs the lucky-spin screen: a prize wheel the user spins either free or after a rewarded ad,
 * with coin awards and analytics events. initViews wires the views and the wheel's end callback,
 * and initData registers the reward-ad listener and the LiveData observers that switch between the
 * loading, error and wheel views. A spin goes through startSpin, then through either the free path
 * or the ad listener into handleSpinResult, which draws an index from the shared WeightedDrawer
 * and highlights it. When the wheel stops, the end callback records the prize, updates the
 * counters and may start a cooldown. viewModel.luckyConfig and drawer hold the state shared across
 * spins; onStop saves it and onDestroy clears it.
 */
package com.tallatro.wallpaper.ui.coins.lucky

import app.ads.AdUtils
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.tallatro.wallpaper.data.model.Wallpaper
import com.tallatro.wallpaper.data.model.coin.Lucky
import com.tallatro.wallpaper.ui.coins.CoinsViewLayout
import com.tallatro.wallpaper.ui.coins.lucky.view.LuckyLayout
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import ad.RewardAdListener
import ad.SpinPageNativePlacement
import ad.SpinPageRewardPlacement
import app.ads3.AdParamValidator
import com.tallatro.wallpaper.misc.ad.AdId
import app.ads2.AdManager
import crashreport.Analytics
import wallpaper.util.createMainFactory
import appstate.spinReady
import app.ui.BaseBindingActivity
import callbacks.ValueConsumer
import app.coins.CoinManager
import prefs.SPUtils
import util.TimeUtils
import databinding.ActivityLuckyBinding
import databinding.ErrorViewBinding
import databinding.LuckyGroupBinding
import app.ads.AdUtils.isRemoveAdsPurchased
import kotlinx.coroutines.launch
import app.viewmodel.EventObserver
import app.ui.listeners2.LuckyAwardDialog
import app.ui.listeners2.LuckyViewModel
import app.ui.listeners2.RestartLuckySpinJob
import app.ui.listeners2.saveLuckyConfigToCache
import app.ui.listeners2.startCountDownLuckySpinTime
import app.ui.listeners2.WeightedDrawer
import store.KeyValueStore
import reddot.RedDotFlag
import reddot.RedDotStore
import statusbar.StatusBarUtils
import wallpaper.support.IoCoroutineScope
import app.lucky.LuckyEndCallback
import app.lucky.LuckyItemsHolder
import androidx.lifecycle.viewModelScope
import wallpaper.support.UiHelpers
import wallpaper.support.ObserverDispatcher

class LuckyActivity : BaseBindingActivity<ActivityLuckyBinding>(), ValueConsumer<Any> {

    /**
     * Read from KeyValueStore in initViews and sent as the "source" parameter of both analytics
     * events, so it must be set before onPostCreate and the spin callback read it.
     */
    private lateinit var source: String
    /**
     * Optional wallpaper passed in through KeyValueStore; when it is null, the analytics bundles
     * just leave out the wallpaper fields.
     */
    private var wallpaper: Wallpaper? = null

    /**
     * Both bindings are assigned in initViews from the inflated ActivityLuckyBinding; the
     * observers and lifecycle callbacks below read them without checks.
     */
    lateinit var errorBinding: ErrorViewBinding
    lateinit var luckyBinding: LuckyGroupBinding

    /**
     * Kept only so onDestroy can clear the callback of the dialog that was shown last.
     */
    private var awardDialog: LuckyAwardDialog? = null

    val viewModel: LuckyViewModel by viewModels { createMainFactory() }

    /**
     * Holds the draw state shared by handleSpinResult, the end callback, onStop (which saves
     * picked) and onDestroy (which resets it).
     */
    val drawer = WeightedDrawer()
    private val adListener = AdListener()

    /**
     * Any earlier registration of adListener on the "spin_page_reward" provider is removed before
     * it is added, so running this again does not register the same listener twice.
     */
    override fun initData() {
        val adProviders = AdManager.adProviders
        val find = adProviders.find { it.oid == "spin_page_reward" }
        find?.removeListener(adListener)

        AdManager.addListener("spin_page_reward", adListener)

        // A balance change or a spinEnabled change both re-derive the button from
        // viewModel.luckyRunning, so a spin that is waiting on an ad keeps the button in its
        // running state.
        CoinManager.getBalance().observe(this) {
            luckyBinding.coinLayout.balanceNumber = it
            updateSpinState(viewModel.luckyRunning)
        }
        viewModel.spinEnabled.observe(this) {
            updateSpinState(viewModel.luckyRunning)
        }

        // An error event hides the loading view and the wheel and shows the error view; the retry
        // button set in initViews calls loadData again.
        viewModel.event.observe(this, EventObserver<Unit> {
            AdUtils.hideView(binding.loadingView)
            AdUtils.hideView(luckyBinding.root)
            AdUtils.showView(binding.errorView.root)
        })
        viewModel.luckyResult.observe(this) {
            AdUtils.hideView(binding.loadingView)
            AdUtils.showView(luckyBinding.root)
            AdUtils.hideView(binding.errorView.root)
            // The prizes go on the board, with the spin state and any cooldown the result holds.
            ObserverDispatcher(this, 2).onChanged(it)
        }
    }

    override fun initViews() {
        StatusBarUtils.setTransparent(this)

        source = KeyValueStore.getString("source")
        wallpaper = KeyValueStore.getObject("wallpaper") as Wallpaper?

        errorBinding = binding.errorView
        luckyBinding = binding.luckyGroup
        lifecycle.addObserver(luckyBinding.luckSpin)

        // The close icon takes the same path as the system back button.
        binding.ivClose.setOnClickListener {
            onBackPressed()
        }

        // Called when the wheel stops on roundNo. roundNo indexes the loaded luckyList, and
        // getOrNull gives null when the index is out of range, so the prize value becomes -1, no
        // award dialog is shown, and -1 is logged as reward_cnt.
        luckyBinding.luckLayout.luckyStateListener = LuckyEndCallback { roundNo ->
            val result = viewModel.luckyResultLive.value
            var lucky: Lucky? = null
            if (result != null && result.luckyList != null) {
                lucky = result.luckyList!!.getOrNull(roundNo)
            }
            viewModel.lucky = lucky

            // luckNumber counts completed spins toward the cooldown. exemptAdNumber goes up by one
            // but never past 1, for example 0 becomes 1 and 1 stays 1, so spinState stops offering
            // the free state after one free spin.
            viewModel.luckyConfig.luckNumber++
            val exemptAdNumber = viewModel.luckyConfig.exemptAdNumber
            viewModel.luckyConfig.exemptAdNumber = (exemptAdNumber + 1).coerceAtMost(1)
            luckyBinding.luckLayout.spinTo(roundNo)
            luckyBinding.luckLayout.luckySpinWorking = false
            // spinState is read after the counters above change, so the button shows the state
            // that follows this spin.
            luckyBinding.luckSpin.applySpinState(spinState)
            val value = lucky?.value ?: -1
            if (value != -1) {
                // The dialog is shown from lifecycleScope, which ties its display to this
                // activity's lifecycle.
                lifecycleScope.launch {
                    awardDialog = LuckyAwardDialog.show(this@LuckyActivity, value)
                }
            }
            // On the seventh spin the button is locked in the running state while the cooldown
            // starts. Its callback unlocks the button and starts the countdown, and luckNumber
            // goes back to 0. Without the lock, the user could spin between the seventh spin and
            // the start of the cooldown.
            if (viewModel.luckyConfig.luckNumber >= 7) {
                updateSpinState(true)
                viewModel.viewModelScope.launch {
                    startCountDownLuckySpinTime(viewModel) { updateSpinState(false); luckyBinding.luckSpin.startCountDown(it) }
                }
                viewModel.luckyConfig.luckNumber = 0
            } else if (drawer.picked.size >= drawer.values.size) {
                viewModel.viewModelScope.launch { RestartLuckySpinJob(viewModel).run() }
            }
            // These flags mark the wheel ready for the next spin once this one has been settled.
            viewModel.spinAvailable = true
            spinReady = true

            // log-event
            val coinsPage = source
            val coins = CoinManager.getBalanceValue()
            val wallpaper = this.wallpaper
            val bundle = Bundle()
            bundle.putString("source", coinsPage)
            Analytics.putBalance(coins, bundle)
            wallpaper?.let { Analytics.putWallpaper(it, coinsPage, bundle) }
            bundle.putInt("reward_cnt", value)
            Analytics.logEvent("coin_spin", "spin_click", bundle)
        }
        errorBinding.retryBtn.setOnClickListener {
            viewModel.loadData()
        }

        // The button passes its own state. 11 shows the countdown hint, 14 spins straight away
        // with no ad, and 12 spins after a rewarded ad. The running state 13 is ignored, so taps
        // during a spin do nothing.
        luckyBinding.luckSpin.onSpinClick = { state ->
            when (state) {
                11 -> {
                    UiHelpers.showToast(this, R.string.lucky_count_down_hint)
                }

                14 -> {
                    startSpin(true)
                }

                12 -> {
                    startSpin(false)
                }
            }
        }
    }

    /**
     * Builds the binding by hand. Each missing-ID variable is set to the next ID before that view
     * is looked up, so the exception names the first required view that is absent. For example,
     * with loading_view missing, rootMissingId holds loading_view and the throw after the nested
     * checks reports it.
     */
    override fun inflateBinding(): ActivityLuckyBinding {
        val root = layoutInflater.inflate(R.layout.activity_lucky, null, false)
        var rootMissingId = R.id.error_view
        // If error_view itself is absent, control skips to the last throw with rootMissingId still
        // set to error_view.
        val errorView = ViewBindings.findChildViewById<View>(root, R.id.error_view)
        if (errorView != null) {
            var errorMissingId = R.id.empty_layout
            // empty_layout, errorIV, errorTV, iv_lucky_spin and tv_lucky_title must exist for
            // inflation to succeed, but they are not kept in the binding objects.
            if (ViewBindings.findChildViewById<Group>(errorView, R.id.empty_layout) != null) {
                errorMissingId = R.id.errorIV
                if (ViewBindings.findChildViewById<ImageView>(errorView, R.id.errorIV) != null) {
                    errorMissingId = R.id.errorTV
                    if (ViewBindings.findChildViewById<TextView>(errorView, R.id.errorTV) != null) {
                        errorMissingId = R.id.retryBtn
                        val retryBtn = ViewBindings.findChildViewById<TextView>(errorView, R.id.retryBtn)
                        if (retryBtn != null) {
                            val errorViewBinding = ErrorViewBinding(errorView as ConstraintLayout, retryBtn)
                            rootMissingId = R.id.iv_close
                            val ivClose = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.iv_close)
                            if (ivClose != null) {
                                rootMissingId = R.id.loading_view
                                val loadingView = ViewBindings.findChildViewById<ProgressBar>(root, R.id.loading_view)
                                if (loadingView != null) {
                                    rootMissingId = R.id.lucky_group
                                    val luckyGroup = ViewBindings.findChildViewById<View>(root, R.id.lucky_group)
                                    if (luckyGroup != null) {
                                        var groupMissingId = R.id.adLayout
                                        val adLayout = ViewBindings.findChildViewById<FrameLayout>(luckyGroup, R.id.adLayout)
                                        if (adLayout != null) {
                                            groupMissingId = R.id.coin_layout
                                            val coinLayout =
                                                ViewBindings.findChildViewById<CoinsViewLayout>(luckyGroup, R.id.coin_layout)
                                            if (coinLayout != null) {
                                                groupMissingId = R.id.iv_lucky_spin
                                                if (ViewBindings.findChildViewById<AppCompatImageView>(
                                                        luckyGroup, R.id.iv_lucky_spin
                                                    ) != null
                                                ) {
                                                    groupMissingId = R.id.luck_layout
                                                    val luckLayout =
                                                        ViewBindings.findChildViewById<LuckyLayout>(luckyGroup, R.id.luck_layout)
                                                    if (luckLayout != null) {
                                                        groupMissingId = R.id.luck_spin
                                                        val luckSpin = ViewBindings.findChildViewById<LuckySpinLayout>(
                                                            luckyGroup, R.id.luck_spin
                                                        )
                                                        if (luckSpin != null) {
                                                            val groupRoot = luckyGroup as ConstraintLayout
                                                            groupMissingId = R.id.tv_lucky_title
                                                            if (ViewBindings.findChildViewById<AppCompatTextView>(
                                                                    luckyGroup, R.id.tv_lucky_title
                                                                ) != null
                                                            ) {
                                                                val luckyGroupBinding = LuckyGroupBinding(
                                                                    groupRoot, adLayout, coinLayout, luckLayout, luckSpin
                                                                )
                                                                return ActivityLuckyBinding(
                                                                    root as FrameLayout, errorViewBinding, ivClose,
                                                                    loadingView, luckyGroupBinding
                                                                )
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        // Reached when any child of lucky_group is missing; the
                                        // name is resolved through that group's resources.
                                        val resourceName = luckyGroup.resources.getResourceName(groupMissingId)
                                        throw NullPointerException("Missing required view with ID: $resourceName")
                                    }
                                }
                            }
                            val resourceName = root.resources.getResourceName(rootMissingId)
                            throw NullPointerException("Missing required view with ID: $resourceName")
                        }
                    }
                }
            }
            // Failures inside error_view are reported here, with the ID of the first missing
            // child.
            val resourceName = errorView.resources.getResourceName(errorMissingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        val resourceName = root.resources.getResourceName(rootMissingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Puts the button into the running state (13) before anything else, so a second tap cannot
     * start another spin. A forced reward skips the ad and goes straight to the awarded path.
     */
    private fun startSpin(forceReward: Boolean) {
        luckyBinding.luckSpin.applySpinState(13)
        if (forceReward) {
            luckyBinding.luckLayout.luckySpinWorking = true
            handleSpinResult(true)
            return
        }
        viewModel.luckyRunning = true

        var succeededInStartingAdTask = false
        val spinPageRewardPlacement = SpinPageRewardPlacement.instance
        // A ready placement is shown with showAd; otherwise show is called. Either call returning
        // false counts as failing to start, which gives a network toast and clears luckyRunning.
        if (spinPageRewardPlacement.isReady()) {
            if (spinPageRewardPlacement.showAd(this, true)) {
                succeededInStartingAdTask = true
            } else {
                UiHelpers.showToast(this, R.string.network_error)
                viewModel.luckyRunning = false
            }
        } else {
            if (spinPageRewardPlacement.show(this)) {
                succeededInStartingAdTask = true
            } else {
                UiHelpers.showToast(this, R.string.network_error)
                viewModel.luckyRunning = false
            }
        }
        // The wheel is marked working only when an ad started. On failure the button goes back to
        // the ad-spin state 12, so the user can try again.
        if (succeededInStartingAdTask) {
            luckyBinding.luckLayout.luckySpinWorking = true
        } else {
            luckyBinding.luckLayout.luckySpinWorking = false
            luckyBinding.luckSpin.applySpinState(12)
        }
    }

    /**
     * true locks the button and the wheel in the running state; false restores the state that
     * spinState derives.
     */
    private fun updateSpinState(running: Boolean) {
        if (running) {
            luckyBinding.luckSpin.applySpinState(13)
            luckyBinding.luckLayout.luckySpinWorking = true
        } else {
            luckyBinding.luckSpin.applySpinState(spinState)
            luckyBinding.luckLayout.luckySpinWorking = false
        }
    }

    /**
     * Returns 14 (free spin) only when countDownMillis and exemptAdTime fall on the same day and
     * exemptAdNumber is below 1. For example, with the same day and exemptAdNumber 0 it gives 14;
     * after one spin the number is 1, so it gives 12, which requires an ad.
     */
    val spinState: Int
        get() {
            // A running cooldown (11) holds until its countdown ends, whatever rebuilds the button.
            if (luckyBinding.luckSpin.spinState == 11) return 11
            var exemptAd = false
            val remainCountKeepLive = viewModel.countDownMillis
            val savedExemptAdTimestamp = viewModel.luckyConfig.exemptAdTime
            val exemptAdNumber = viewModel.luckyConfig.exemptAdNumber
            if (TimeUtils.isSameDay(remainCountKeepLive, savedExemptAdTimestamp)) {
                exemptAd = exemptAdNumber < 1
            }
            return if (exemptAd) 14 else 12
        }

    /**
     * @param result true: awarded
     */
    private fun handleSpinResult(result: Boolean) {
        // A spin that was not rewarded restores the ad-spin button, frees the wheel and shows the
        // cancel toast without drawing.
        if (!result) {
            UiHelpers.showToast(this, R.string.cancel)
            luckyBinding.luckSpin.applySpinState(12)
            luckyBinding.luckLayout.luckySpinWorking = false
            return
        }
        // -1 is passed to highlight when the drawer has no values left to pick.
        var index = -1

        // draw next number
        if (drawer.picked.size < drawer.values.size) {
            // When currentIndex is 1, the index is the last position whose weight is not in
            // drawer.remaining, and it is marked drawn by hand. Any other currentIndex uses
            // drawIndex.
            if (drawer.currentIndex == 1) {
                // take the last weight that has not been drawn yet
                drawer.weights.forEachIndexed { i, weight ->
                    if (!drawer.remaining.contains(weight)) {
                        index = i
                    }
                }
                drawer.markDrawn(index)
            } else {
                index = drawer.drawIndex()
            }
        }

        luckyBinding.luckLayout.highlight(index)
    }

    /**
     * Receives an Int from another component; 2 runs the coin animation and then closes the
     * screen, and any other value only runs the animation. A value that is not an Int makes the
     * cast throw ClassCastException.
     */
    override fun accept(t: Any) {
        if (t as Int == 2) {
            showAdThen { finish() }
        } else {
            showAdThen { }
        }
    }

    /**
     * Despite its name, this shows no ad. It animates the balance from its current value by the
     * prize, then saves the prize coins in the ViewModel's scope and calls onFeedbackFinished. A
     * null prize animates and saves 0.
     */
    private fun showAdThen(onFeedbackFinished: () -> Unit) {
        val coins = CoinManager.getBalanceValue()
        val lucky = viewModel.lucky
        val value = lucky?.value ?: 0
        luckyBinding.coinLayout
            .startAnimeBalance(lifecycleScope, coins, value, 0L) {
                // The prize is read again when the animation ends, so the amount saved is whatever
                // viewModel.lucky holds at that moment.
                val value = viewModel.lucky?.value ?: 0
                viewModel.viewModelScope.launch { CoinManager.saveCoins(value, 23) }
                onFeedbackFinished()
            }
    }

    /**
     * Receives events from the "spin_page_reward" provider. Its callbacks clear luckyRunning, so
     * updateSpinState stops holding the button in the running state.
     */
    private inner class AdListener : RewardAdListener() {
        override fun requireOidAndAdIdForShow(oid: String, adId: AdId) {
            super.requireOidAndAdIdForShow(oid, adId)
            viewModel.luckyRunning = false
        }

        /**
         * Settles the spin with the base class's isRewarded flag, through runIfAlive, so an
         * unrewarded result takes the cancel path in handleSpinResult.
         */
        override fun requireOid(oid: String) {
            runIfAlive {
                viewModel.luckyRunning = false
                handleSpinResult(isRewarded)
            }
        }

        override fun requireOidAndErrorMsg(oid: String, errorMsg: String) {
            super.requireOidAndErrorMsg(oid, errorMsg)
            // Errors are ignored when no spin is waiting on an ad, so failures from the load
            // started in onResume show no toast.
            if (!viewModel.luckyRunning) {
                return
            }

            runIfAlive {
                viewModel.luckyRunning = false
                UiHelpers.showToast(this@LuckyActivity, R.string.network_error)
            }
        }

        /**
         * Acts only while a spin is waiting, calling both showAd and show on the placement.
         */
        override fun requireOidOnly(oid: String) {
            if (!viewModel.luckyRunning) {
                return
            }

            runIfAlive {
                val placement = SpinPageRewardPlacement.instance
                placement.showAd(this@LuckyActivity)
                placement.show(this@LuckyActivity)
            }
        }
    }

    /**
     * Logs the "show" event once, using the source and wallpaper that initViews read.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        // log-event
        val coinsPage = source
        val coins = CoinManager.getBalanceValue()
        val wallpaper = this.wallpaper
        val bundle = Bundle()
        bundle.putString("source", coinsPage)
        Analytics.putBalance(coins, bundle)
        wallpaper?.let { Analytics.putWallpaper(it, coinsPage, bundle) }
        Analytics.logEvent("coin_spin", "show", bundle)
    }

    override fun onResume() {
        super.onResume()

        // Calls show on the reward placement each time the screen resumes.
        SpinPageRewardPlacement.instance.show(this)
        SpinPageNativePlacement.instance.apply {
            val adLayout: ViewGroup = luckyBinding.adLayout
            // do/while(false) works as a block that can be left early with break: when ads were
            // removed, or when adLayout already holds a native ad.
            do {
                if (isRemoveAdsPurchased()) {
                    break
                }
                // The layout is added to the placement's disposables before the already-shown
                // check, so it is added again on every resume that gets this far.
                disposables.add(adLayout)

                // check if already shown
                if (adLayout.childCount > 0) {
                    break
                }

                if (isReady()) {
                    showNativeAd(lifecycle, adLayout)
                } else {
                    // When no native ad is ready, a listener shows one into adLayout once the
                    // provider calls back, unless the activity is finishing. The listener is
                    // stored so onPause can remove it.
                    addListener(object : AdParamValidator() {
                        override fun requireOidOnly(oid: String) {
                            if (this@LuckyActivity.isFinishing) {
                                return
                            }
                            SpinPageNativePlacement.instance.showNativeAd(this@LuckyActivity.lifecycle, adLayout)
                        }
                    }.also { nativeAdListener = it })
                    show(this@LuckyActivity)
                }
            } while (false)
        }

        // Records this visit time and clears the red dot, so other screens treat the spin page as
        // seen.
        val now = System.currentTimeMillis()
        SPUtils.putLong("lucky_last_red_dot_time", now)
        RedDotStore.instance.redDot.value = false
        RedDotFlag.luckyVisited = true
    }

    /** The listener that shows a late native ad; it is taken off on pause, and onResume adds a new one. */
    private var nativeAdListener: AdParamValidator? = null

    override fun onPause() {
        nativeAdListener?.let { SpinPageNativePlacement.instance.removeListener(it) }
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
        // Posts message 11 to the wheel's handler after 500 ms; onStop removes any copy still
        // pending, so it does not fire while the screen is stopped.
        luckyBinding.luckLayout.spinHandler.sendEmptyMessageDelayed(11, 500L)
    }

    override fun onStop() {
        super.onStop()

        luckyBinding.luckLayout.spinHandler.removeMessages(11)

        // Saves the drawn picks, the current Lucky items and whether the button was in the
        // countdown state 11 (saved as 1, otherwise 0). The cache is written on IoCoroutineScope,
        // off the main thread.
        viewModel.luckyConfig.apply {
            alreadyLotteryList = drawer.picked.toList()
            luckyList = LuckyItemsHolder.items.filterIsInstance<Lucky>().toMutableList()
            configState = if (luckyBinding.luckSpin.spinState == 11) 1 else 0
        }
        IoCoroutineScope.launch { saveLuckyConfigToCache(viewModel) }
    }

    override fun onDestroy() {
        // The dialog may outlive the activity, so its callback reference is dropped first.
        awardDialog?.callback = null
        drawer.reset()

        // Removes the reward listener that initData added, so the provider stops calling into this
        // destroyed activity.
        val adProviders = AdManager.adProviders
        adProviders.find { it.oid == "spin_page_reward" }?.removeListener(adListener)

        super.onDestroy()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
