/*
 * Shows a subscription offer page: it inflates and checks its layout by hand, lists products from
 * SubscribeViewModel in a RecyclerView, and swaps a call-to-action group for a result group once
 * subscribed. Taps go to the view model (leave, purchase), and the activity reacts to its
 * LiveData: product changes refresh the adapter, messages become toasts, and a leave event
 * finishes the page. The launch source travels from Launcher.start through the intent extra into
 * onCreate, where it feeds the view model's stats and the show and close analytics events.
 */
package com.tallatro.wallpaper.ui.subscribe

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView

import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import crashreport.Analytics
import app.ui.BaseBindingActivity
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import com.tallatro.util.LifecycleAnimator
import app.databinding.SubscribeBinding
import app.viewmodel.EventObserver
import subscription.SubscribeAdapter
import subscription.SubscribeViewModel
import androidx.core.os.bundleOf
import statusbar.StatusBarUtils
import wallpaper.util.createMainFactory

import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R as AppR
import wallpaper.support.UiHelpers

class SubscribeActivity : BaseBindingActivity<SubscribeBinding>() {

    val viewModel: SubscribeViewModel by viewModels { createMainFactory() }
    lateinit var adapter: SubscribeAdapter
    /**
     * Makes the first-focus scroll in onWindowFocusChanged run only once per activity instance, so
     * later focus changes do not jump the page.
     */
    private var scrolled = false

    /**
     * Set in onCreate before any analytics use, and read again in onDestroy, so the show and close
     * events carry the same value.
     */
    lateinit var source: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        StatusBarUtils.setTransparent(this)

        // A missing or null extra, including a null passed to Launcher.start, becomes "unknown"
        // here.
        source = intent?.getStringExtra("source") ?: "unknown"
        // Copies the source into the view model's stats bundle so its stats observer, registered
        // in initData, can report it.
        viewModel.statsBundle.putString("source", source)
        Analytics.logEvent("subs_page", "show", bundleOf("source" to source))
    }

    override fun onDestroy() {
        super.onDestroy()
        Analytics.logEvent("subs_page", "close", bundleOf("source" to source))
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Layout sizes are only reliable once the window has focus, which is why this waits for
        // it. Example: viewport height 1000, list top 1200 and bottom 1600 give (1200 + 1600) / 2
        // - 1000 = 400, so the list's midpoint lands on the viewport's bottom edge. A result of
        // zero or less means the midpoint is already visible and nothing scrolls.
        if (hasFocus && !scrolled) {
            scrolled = true
            val scrollHeight: Int = binding.scrollView.height
            val rvTop = binding.subsRV.top
            val rvBottom = binding.subsRV.bottom
            val scrollY = (rvTop + rvBottom) / 2 - scrollHeight
            if (scrollY > 0) binding.scrollView.scrollTo(0, scrollY)
        }
    }

    override fun initData() {
        viewModel.subsProducts.observe(this) {
            // adapter is lateinit, so it must be assigned in initViews before this LiveData
            // delivers a value. The whole list is redrawn on each change.
            adapter.notifyDataSetChanged()
        }

        // The two groups are always set to opposite visibilities, so exactly one of them shows.
        viewModel.subsVs.observe(this) { subscribed ->
            binding.ctaGroup.visibility = if (subscribed) View.GONE else View.VISIBLE
            binding.resultGroup.visibility = if (subscribed) View.VISIBLE else View.GONE
        }

        viewModel.messageEvent.observe(this, EventObserver<Int> {
            UiHelpers.showToast(this, it)
        })

        viewModel.leaveEvent.observe(this, EventObserver<Boolean> { finish() })
        // Closing goes through the view model rather than calling finish directly; the page only
        // ends when leaveEvent fires.
        binding.closeIV.setOnClickListener { viewModel.leave() }
        binding.continueLayout.setOnClickListener { viewModel.purchase(this) }
        lifecycle.addObserver(viewModel.stats)

        // Pulse the continue button for as long as the page is alive
        val lifecycle = lifecycle
        val animatorSet = AnimatorSet()
        val continueLayout = binding.continueLayout
        // Each scale goes 1.0 to 0.9 and back, so one cycle ends at full size and the repeats join
        // without a jump.
        val scaleX: ValueAnimator = ObjectAnimator.ofFloat(continueLayout, "scaleX", 1.0f, 0.9f, 1.0f)
        val scaleY: ValueAnimator = ObjectAnimator.ofFloat(continueLayout, "scaleY", 1.0f, 0.9f, 1.0f)
        scaleX.repeatCount = ValueAnimator.INFINITE
        scaleY.repeatCount = ValueAnimator.INFINITE
        animatorSet.playTogether(scaleX, scaleY)
        // The set's duration is applied to every child, so each 1.3-second cycle runs at the same
        // time on both axes.
        animatorSet.duration = 1300L
        animatorSet.interpolator = LinearInterpolator()
        lifecycle.addObserver(LifecycleAnimator(animatorSet))
    }

    override fun initViews() {
        adapter = SubscribeAdapter(viewModel)
        binding.subsRV.adapter = adapter
        binding.subsRV.itemAnimator = null
    }

    override fun inflateBinding(): SubscribeBinding {
        // Inflated without a parent; the activity attaches the returned root itself.
        val view = layoutInflater.inflate(AppR.layout.subscribe_activity, null, false)
        // Every required view is looked up; the first missing one is reported by name
        var missingId = AppR.id.closeIV
        run {
            val closeIV = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = AppR.id.continueLayout
            val continueLayout = ViewBindings.findChildViewById<FrameLayout>(view, missingId) ?: return@run
            missingId = AppR.id.ctaGroup
            val ctaGroup = ViewBindings.findChildViewById<Group>(view, missingId) ?: return@run
            missingId = AppR.id.ctaLayout
            val ctaLayout = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run
            missingId = AppR.id.ctaSpace
            // Views checked but not kept are required by the layout yet have no field in
            // SubscribeBinding.
            ViewBindings.findChildViewById<Space>(view, missingId) ?: return@run
            missingId = AppR.id.descTV
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = AppR.id.hint1TV
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = AppR.id.hint2TV
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = AppR.id.logoIV
            ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = AppR.id.resultBodyTV
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = AppR.id.resultGroup
            val resultGroup = ViewBindings.findChildViewById<Group>(view, missingId) ?: return@run
            missingId = AppR.id.resultTitleTV
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = AppR.id.rightsIV1
            ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = AppR.id.rightsIV2
            ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = AppR.id.rightsIV3
            ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = AppR.id.rightsIV4
            ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = AppR.id.rightsIV5
            ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = AppR.id.rightsIV6
            ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = AppR.id.rightsIV7
            ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = R.id.scrollView
            val scrollView = ViewBindings.findChildViewById<NestedScrollView>(view, missingId) ?: return@run
            missingId = AppR.id.shadowView
            val shadowView = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run
            missingId = AppR.id.subsRV
            val subsRV = ViewBindings.findChildViewById<RecyclerView>(view, missingId) ?: return@run
            // Reached only when all lookups succeed; returning here skips the error path below.
            return SubscribeBinding(
                view as ConstraintLayout, closeIV, continueLayout, ctaGroup, ctaLayout,
                resultGroup, scrollView, shadowView, subsRV
            )
        }
        val resourceName = view.resources.getResourceName(missingId)
        // Fails fast with the resource name of the missing view instead of letting a null reach
        // the binding.
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    companion object Launcher {

        fun start(activity: Activity, source: String?) {
            val intent = Intent(activity, SubscribeActivity::class.java)
            intent.putExtra("source", source)
            activity.startActivity(intent)
            // Logged after the launch request with the raw source, which may be null, unlike the
            // "unknown" used inside the activity.
            Analytics.logEvent("subs_enter", "click", bundleOf("source" to source))
        }
    }
}
