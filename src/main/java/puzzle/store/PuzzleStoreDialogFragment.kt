/*
 * Runs a store dialog whose two pager pages list puzzle items from a PuzzleStore, one for hints
 * and one for lives, with a custom tab view per page. onCreateView looks up every required child
 * and builds the binding, which onViewCreated needs before it reads the arguments, fills the
 * adapter and wires clicks and LiveData observers. Tapping an item either sends a rewarded-item
 * request to the host as a fragment result or spends coins after a balance check. Both paths end
 * in runPurchaseAnimation, which counts the shown total up and then stores the new hint or life
 * count. Loading flags on list items are set and cleared through adapter.getListView around each
 * purchase.
 */
package puzzle.store

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.ads.AdUtils
import app.ads.AppUtils
import app.ads.startCoinsCenterActivity
import app.anim.startViewValueAnime
import app.coins.BalanceTextUpdater
import app.coins.CoinManager
import app.dialog.ChargeGuideViewModel
import app.puzzle.PuzzleStoreViewModel
import app.ui.BaseDialogFragment
import app.viewmodel.ConsumableEvent
import app.viewmodel.EventObserver
import com.tallatro.wallpaper.misc.util.AutoClearedValue
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.tallatro.view.FakeStatusBarView
import com.tallatro.wallpaper.data.model.puzzle.PuzzleStore
import com.tallatro.wallpaper.data.model.puzzle.StoreItem
import com.tallatro.wallpaper.data.model.puzzle.emptyPuzzleStore
import com.tallatro.wallpaper.ui.coins.CoinsViewLayout
import com.tallatro.wallpaper.ui.views.ActionTextLayout
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import databinding.DialogPuzzleStoreBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.core.content.ContextCompat
import ui.widgets.StringCallback
import wallpaper.util.runIfAdded
import wallpaper.util.showToast

/**
 * Dialog that sells puzzle hints and lives, either for coins or as a rewarded item,
 * with one tab per store type.
 */
class PuzzleStoreDialogFragment : BaseDialogFragment() {

    /**
     * Filled from the "source" argument in onViewCreated; stays empty when there are no arguments
     * or the key is absent.
     */
    var source = ""

    /**
     * Null when no "puzzle_store" argument was given; the pager then shows emptyPuzzleStore() and
     * every item click ends in the error toast.
     */
    var puzzleStore: PuzzleStore? = null
    /**
     * Seeded from the "store_hint" argument and raised only when a purchase animation finishes,
     * e.g. 3 hints plus a 5-hint item becomes 8.
     */
    var hintCount = 0
    var lifeCount = 0

    val mainViewModel: ChargeGuideViewModel by activityViewModels()

    val storeViewModel: PuzzleStoreViewModel by activityViewModels()

    var binding: DialogPuzzleStoreBinding by AutoClearedValue(this)

    val adapter = PuzzleStoreAdapter()

    /**
     * Restyles every tab on each page change so that only the tab at the selected position is
     * highlighted; tabs without a custom view are skipped.
     */
    val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            with(binding.tabLayout) {
                for (i in 0 until tabCount) {
                    val tab = getTabAt(i)
                    tab?.customView?.let { customView ->
                        val layout = customView.findViewById<LinearLayout>(R.id.ll_tab_view)
                        val tabText = customView.findViewById<AppCompatTextView>(R.id.tv_tab_text)
                        if (i == position) {
                            setTabSelected(layout, tabText, true)
                        } else {
                            setTabSelected(layout, tabText, false)
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Title-less style with the centered dialog theme; onCreateView also requests no title on
        // the window.
        setStyle(STYLE_NO_TITLE, R.style.CenterDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        val rootView = inflater.inflate(R.layout.dialog_puzzle_store, container, false)
        // Bind every required child view; the id of the first missing one is reported
        var missingId = R.id.action_hint
        val actionHint = ViewBindings.findChildViewById<ActionTextLayout>(rootView, R.id.action_hint)
        if (actionHint != null) {
            missingId = R.id.action_life
            val actionLife = ViewBindings.findChildViewById<ActionTextLayout>(rootView, R.id.action_life)
            if (actionLife != null) {
                missingId = R.id.ad_bottom_view
                val adBottomView = ViewBindings.findChildViewById<View>(rootView, R.id.ad_bottom_view)
                if (adBottomView != null) {
                    missingId = R.id.bg_anime_view
                    val bgAnimeView = ViewBindings.findChildViewById<View>(rootView, R.id.bg_anime_view)
                    if (bgAnimeView != null) {
                        missingId = R.id.bg_title_control
                        val bgTitleControl = ViewBindings.findChildViewById<View>(rootView, R.id.bg_title_control)
                        if (bgTitleControl != null) {
                            missingId = R.id.coin_layout
                            val coinLayout = ViewBindings.findChildViewById<CoinsViewLayout>(rootView, R.id.coin_layout)
                            if (coinLayout != null) {
                                missingId = R.id.fake_toolbar
                                // Only checked for presence; this view is not passed into the
                                // binding, and neither are the other presence-only lookups below.
                                if (ViewBindings.findChildViewById<FakeStatusBarView>(rootView, R.id.fake_toolbar) != null) {
                                    missingId = R.id.iv_close
                                    val ivClose = ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.iv_close)
                                    if (ivClose != null) {
                                        missingId = R.id.iv_puzzle_title
                                        if (ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.iv_puzzle_title) != null) {
                                            missingId = R.id.ll_store_group
                                            if (ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.ll_store_group) != null) {
                                                missingId = R.id.tab_layout
                                                val tabLayout = ViewBindings.findChildViewById<TabLayout>(rootView, R.id.tab_layout)
                                                if (tabLayout != null) {
                                                    missingId = R.id.tv_store_desc
                                                    if (ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.tv_store_desc) != null) {
                                                        missingId = R.id.view_pager
                                                        val viewPager = ViewBindings.findChildViewById<ViewPager2>(rootView, R.id.view_pager)
                                                        if (viewPager != null) {
                                                            // Reached only when every lookup succeeded; the cast
                                                            // throws if the layout root is not a
                                                            // ConstraintLayout.
                                                            binding = DialogPuzzleStoreBinding(
                                                                rootView as ConstraintLayout, actionHint,
                                                                actionLife, adBottomView, bgAnimeView, bgTitleControl,
                                                                coinLayout, ivClose, tabLayout, viewPager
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
                        }
                    }
                }
            }
        }
        // missingId holds the id set just before the failed lookup, so the message names the first
        // absent view.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            // Back cancels the dialog and the cancel listener dismisses it, while touches outside
            // the dialog do not close it.
            setCancelable(true)
            setCanceledOnTouchOutside(false)
            setOnCancelListener { it.dismiss() }
        }
        // Applied in onStart so the bottom-slide window animation is set each time the dialog
        // becomes visible.
        dialog?.window?.attributes?.windowAnimations = R.style.BottomSlideAnimeStyle
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments all four fields keep their defaults: empty source, null store and zero
        // counts.
        arguments?.let {
            source = it.getString("source", "")
            puzzleStore = it.getParcelable("puzzle_store")
            hintCount = it.getInt("store_hint", 0)
            lifeCount = it.getInt("store_live", 0)
        }
        // The adapter always gets a non-null store, while the click handler below still reads the
        // nullable puzzleStore.
        adapter.store = puzzleStore ?: emptyPuzzleStore()
        binding.viewPager.adapter = adapter
        // Each tab gets an inflated custom view; position 0 is labelled "Item" and starts
        // highlighted, position 1 is "Live", and any other position gets a view with no label.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.customView = LayoutInflater.from(context).inflate(R.layout.layout_shop_tab, null)
            val layout = tab.customView?.findViewById<LinearLayout>(R.id.ll_tab_view)
            val tabText = tab.customView?.findViewById<AppCompatTextView>(R.id.tv_tab_text)
            if (position == 0) {
                tabText?.text = "Item"
                tabText?.let { layout?.let { it1 -> setTabSelected(it1, it, true) } }
            } else if (position == 1) {
                tabText?.text = "Live"
                tabText?.let { layout?.let { it1 -> setTabSelected(it1, it, false) } }
            }
        }.attach()

        // Keeps the tab highlight in step with swipes as well as with tab taps.
        binding.viewPager.registerOnPageChangeCallback(pageChangeListener)

        binding.actionHint.setText("x $hintCount")
        binding.actionLife.setText("x $lifeCount")

        // storeType picks the list and position picks the item in it; success becomes true once a
        // matching item is found, before any coroutine work runs.
        adapter.onItemClickListener = { storeType, position ->
            var success = false

            puzzleStore?.let { store ->
                val storeItems = if (storeType == 2) {
                    store.life
                } else {
                    store.hint
                }
                // getOrNull turns an out-of-range position or a missing list into null, which
                // leads to the toast.
                val storeItem = storeItems?.getOrNull(position)
                if (storeItem != null) {
                    // Item type 1 is a rewarded item: the host receives the request and amount,
                    // and the loading state stays until rewardState reports back.
                    if (storeItem.type == 1) {
                        setItemLoading(storeType, position)
                        val result = Bundle().apply {
                            putString("result_store_code", "reward_item")
                            putInt("result_store_type", storeType)
                            putInt("store_item_position", position)
                            putInt("store_item_amount", storeItem.amount)
                        }
                        AppUtils.setFragmentResult(this, "request_store_code", result)
                    } else {
                        // Purchase with coins
                        lifecycleScope.launch {
                            val curBalance = CoinManager.getBalanceValue()
                            // A price equal to the balance is accepted, e.g. price 120 with
                            // balance 120 leaves 0.
                            if (storeItem.price <= curBalance) {
                                setItemLoading(storeType, position)
                                delay(1000L)
                                val count = storeItem.amount
                                val coinsView = binding.coinLayout
                                // Counts the coin display down from the old balance to the new
                                // one, e.g. 500 with price 120 ends at 380, then runs the trailing
                                // block.
                                lifecycleScope.startViewValueAnime(
                                    curBalance,
                                    curBalance - storeItem.price,
                                    0L,
                                    BalanceTextUpdater(coinsView)
                                ) {
                                    runIfAdded {
                                        runPurchaseAnimation(
                                            storeType,
                                            storeItem.type,
                                            count,
                                            storeItem.price
                                        )
                                        // Publishes the spent price as a one-shot event on the
                                        // shared store view model.
                                        storeViewModel.reward.value =
                                            ConsumableEvent(storeItem.price)
                                    }
                                }
                            } else {
                                // When coins are short the spinner is cleared but no toast
                                // appears, because success was already set.
                                clearLoading(storeType)
                            }
                        }
                    }
                    success = true
                }
            }

            if (!success) {
                // Shown when the store is null or no item exists at the tapped position.
                showToast(R.string.puzzle_live_ad_error_hint)
            }
        }

        binding.ivClose.setOnClickListener {
            dismissDialog()
        }

        binding.coinLayout.setOnClickListener {
            startCoinsCenterActivity(requireContext(), app.coins.GUIDE_SOURCE_PUZZLE_LIVE_SHOP, null)
        }

        // Touches on the ad strip stop there and never reach the store below it.
        binding.adBottomView.setOnTouchListener { _, _ -> true }

        // Shows or hides the ad strip whenever the main view model emits a new enabled event.
        mainViewModel.enabled.observe(viewLifecycleOwner, EventObserver {
            if (it) {
                AdUtils.showView(binding.adBottomView)
            } else {
                AdUtils.hideView(binding.adBottomView)
            }
        })

        // Every balance change is copied into the adapter and the whole pager is rebound.
        CoinManager.getBalance().observe(viewLifecycleOwner, Observer {
            adapter.coins = it
            adapter.notifyDataSetChanged()
        })

        // Reply to a rewarded-item request: loading is always cleared, and only on success is the
        // count animated, with item type 1 and price 0.
        storeViewModel.rewardState.observe(viewLifecycleOwner, EventObserver {
            clearLoading(it.storeType)
            if (it.success) {
                runIfAdded {
                    runPurchaseAnimation(
                        it.storeType,
                        1,
                        it.count,
                        0
                    )
                }
            }
        })

        // Shared across instances and run last, after all listeners and observers exist; it is not
        // cleared here, so it runs again on each view creation while set.
        pendingCallback?.invoke()
    }

    /**
     * The start value is the stored count, e.g. hintCount 3 and amount 5 animate 3 to 8; the new
     * count and the shared StoreItem are written only in the end callback.
     */
    fun runPurchaseAnimation(storeType: Int, itemType: Int, amount: Int, price: Int) {
        val actionLayout: ActionTextLayout
        val currentCount: Int
        if (storeType == 2) {
            actionLayout = binding.actionLife
            currentCount = lifeCount
        } else {
            actionLayout = binding.actionHint
            currentCount = hintCount
        }
        val count = currentCount + amount

        lifecycleScope.startViewValueAnime(
            currentCount,
            count,
            0L,
            StringCallback(ActionTextUpdater(actionLayout))
        ) {
            // Runs once the count animation has finished
            actionLayout.apply {
                // Wobbles the action view from -15 to 15 to -5 to 5 degrees and settles at 0.
                ObjectAnimator.ofFloat(
                    getActionView(),
                    "rotation",
                    -15f, 15f,
                    -5f, 5f,
                    0f
                ).apply {
                    duration = 300L
                    // One repeat makes the wobble play twice, about 600 ms in total.
                    repeatCount = 1
                }.start()
                // Clears any spinner still left on the list for this store type.
                clearLoading(storeType)
                // update list and count
                if (storeType == 2) {
                    // Publishes the bought item through the shared view model so other observers
                    // of lifeItems see the purchase.
                    storeViewModel.lifeItems.value = StoreItem().apply {
                        type = itemType
                        this.amount = amount
                        this.price = price
                        loading = false
                    }
                    // Stored last, so the next purchase animates up from this total.
                    lifeCount = count
                } else {
                    storeViewModel.hintItems.value = StoreItem().apply {
                        type = itemType
                        this.amount = amount
                        this.price = price
                        loading = false
                    }
                    hintCount = count
                }
            }
        }
    }

    /**
     * The selected tab gets the rounded background and select text color; an unselected tab loses
     * its background and uses the normal color.
     */
    fun setTabSelected(
        layout: LinearLayout,
        tabText: AppCompatTextView,
        isSelect: Boolean
    ) {
        if (isSelect) {
            layout.setBackgroundResource(R.drawable.bg_shape_corners_10_solid_d1beed)
            tabText.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.puzzle_store_tab_text_select_color
                )
            )
        } else {
            layout.background = null
            tabText.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.puzzle_store_tab_text_normal_color
                )
            )
        }
    }

    /**
     * Marks only the item at pos as loading and clears the flag on all others; nothing happens
     * when the adapter has no list view for storeType.
     */
    fun setItemLoading(storeType: Int, pos: Int) {
        adapter.getListView(storeType)?.let {
            for (i in 0 until it.items.size) {
                it.items.getOrNull(i)?.loading = (i == pos)
            }
            it.adapter.notifyDataSetChanged()
        }
    }

    /**
     * Resets every item's loading flag for the store type and rebinds its list.
     */
    fun clearLoading(storeType: Int) {
        adapter.getListView(storeType)?.let {
            for (item in it.items) {
                item.loading = false
            }
            it.adapter.notifyDataSetChanged()
        }
    }

    companion object {

        /**
         * Companion fields are static, so a value set here reaches every instance of the dialog.
         */
        var pendingCallback: (() -> Unit)? = null

        var touchListener: ((MotionEvent) -> Unit)? = null

        val emptyArgs = Bundle()
    }
}
