/*
 * Runs a jigsaw puzzle built from a wallpaper image: initViews reads the wallpaper, its puzzle
 * settings and the play mode from KeyValueStore and closes the screen if the puzzle fails
 * verification. initData then creates the image cutter and the PuzzleControl game state, wires the
 * drag listeners, reward-ad listeners and view-model observers, and starts cutting last. Dropped
 * pieces reach pieceListener: a drop on the board goes to onPieceMatchedListener, which paints the
 * piece, advances progress and removes it from the tray, while a miss costs one health point. The
 * hint and life buttons spend an item already held before falling back to a reward ad. Every way
 * out writes a result Intent through saveResult, whose result_code is 1 when control.gameState is
 * set and 2 otherwise.
 */
package com.tallatro.wallpaper.ui.puzzle

import app.ads.AppUtils
import ad.PuzzleExitInterstitialPlacement
import ad.PuzzleHintPlacement
import ad.PuzzleLivePlacement
import ad.PuzzleMoreRewardPlacement
import ad.PuzzleNativeBannerPlacement
import app.ads2.AdManager
import ad.RewardAdListener
import crashreport.Analytics
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.BaseBindingActivity
import com.google.android.gms.ads.nativead.NativeAdView
import com.tallatro.view.FakeStatusBarView
import com.tallatro.wallpaper.data.model.Wallpaper
import com.tallatro.wallpaper.data.model.puzzle.CoordItem
import com.tallatro.wallpaper.data.model.puzzle.PuzzleBitmap
import com.tallatro.wallpaper.data.model.puzzle.PuzzlePiece
import com.tallatro.wallpaper.data.model.puzzle.PuzzleResult
import com.tallatro.wallpaper.data.model.puzzle.StoreRewardState
import com.tallatro.wallpaper.data.model.puzzle.emptyPuzzleResult
import com.tallatro.wallpaper.ui.puzzle.view.PuzzleProgressView
import com.tallatro.wallpaper.ui.views.ComerMarkLayout
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import app.puzzle.complete.PuzzleCompleteDialog
import app.puzzle.cuter.PuzzleImageCuter
import databinding.ActivityPuzzleBinding
import app.dialog.ChargeGuideViewModel
import app.dialog.GeneralAdDialogFragment
import app.dialog.LoadingDialog
import effect.EffectPlayer
import app.viewmodel.ConsumableEvent
import app.viewmodel.EventObserver
import helper.AdHelper
import app.puzzle.PuzzleHintUpdater
import kotlinx.coroutines.launch
import store.KeyValueStore
import app.puzzle.DragEndListener
import app.puzzle.PieceDragStateListener
import puzzle.PieceSelectListener
import app.puzzle.consumeCoinsJob
import puzzle.PuzzlePieceAdapter
import app.puzzle.PuzzleStoreViewModel
import app.puzzle.PuzzleViewModel
import app.puzzle.TaggedDragListener
import app.puzzle.BoardDragListener
import app.puzzle.CoinTextUpdater
import app.puzzle.fetchPuzzleConfigJob
import app.coins.CoinManager
import app.observe.SwitchObserver
import app.ui.listeners2.SwitchingObserver
import androidx.core.os.bundleOf
import com.tallatro.wallpaper.data.model.puzzle.PieceCoord
import media.renderer.CallbackRelay
import wallpaper.support.ObserverDispatcher as IndexedObserver
import statusbar.StatusBarUtils
import puzzle.store.PuzzleStoreDialogFragment
import app.ads.AdUtils
import wallpaper.util.createMainFactory
import java.util.ArrayList
import wallpaper.support.UiHelpers

/**
 * Screen-level glue: almost all game rules live in control, so the methods here translate view
 * events into control calls and control callbacks back into view changes.
 */
class PuzzleActivity : BaseBindingActivity<ActivityPuzzleBinding>() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Read from KeyValueStore in initViews; when null, inputUri stays empty and the puzzle falls
     * back to emptyPuzzleResult.
     */
    var wallpaper: Wallpaper? = null

    /**
     * Set in initViews before any exit check; initData reads rows, cols and props from it, so
     * initData must not run before initViews has assigned it, or the lateinit read throws.
     */
    lateinit var mPuzzleResult: PuzzleResult

    /**
     * Created in initData with the grid size and image URL; its onPiecesReady callback is what
     * first fills the tray and board.
     */
    lateinit var puzzleImageCuter: PuzzleImageCuter

    /**
     * Shown at the start of initData; dismissed when the pieces are ready or when the store's
     * purchaseInfo emits.
     */
    var loadingDialog: LoadingDialog? = null

    var quitDialog: GeneralAdDialogFragment? = null

    /**
     * Holds only the most recently created stop dialog; each showStopDialog call replaces it.
     */
    var pauseDialog: GeneralAdDialogFragment? = null

    /**
     * Holds the latest store sheet opened from the store icon; a new tap creates a new sheet and
     * replaces this reference.
     */
    var storeRewardController: PuzzleStoreDialogFragment? = null

    var puzzleHelper: PuzzleHintUpdater? = null

    var adHelper: AdHelper? = null

    /**
     * Built in initData, so every handler below that reads it (back press, quit, drops, ads)
     * depends on initData having run.
     */
    lateinit var control: PuzzleControl

    val puzzleViewModel: PuzzleViewModel by viewModels { createMainFactory() }

    /**
     * Used only to post whether a bottom banner exists when the stop dialog is dismissed.
     */
    val pauseViewModel: ChargeGuideViewModel by viewModels()

    /** Reward listeners this screen added, by placement, removed again at destroy. */
    private val rewardListeners = HashMap<String, RewardAdListener>()

    /**
     * The store's view model: it carries coin rewards, purchase results, store items and the
     * rewardState event that showReward posts.
     */
    val rewardViewModel: PuzzleStoreViewModel by viewModels()

    /**
     * Analytics entry point read from KeyValueStore; also passed to PuzzleControl and the store
     * sheet.
     */
    var source: String = ""
    /**
     * The wallpaper's image URL, or empty when no wallpaper was stored; given to the cutter and
     * echoed back in the result Intent.
     */
    var inputUri: String = ""
    var playMode: Int = 1
    /**
     * The tag of the most recently selected tray piece; setPieceVisibility resolves the literal
     * "default_tag" to this value.
     */
    var defaultPieceTag: String = "default_tag"

    /**
     * Selecting a tray piece records its tag and hides its tray cell while it is dragged; a drag
     * start also hides the full reference image.
     */
    val piecesAdapter = PuzzlePieceAdapter(object : PieceSelectListener {
        override fun onPieceSelected(pieceTag: String) {
            defaultPieceTag = pieceTag
            setPieceVisibility(pieceTag, View.INVISIBLE)
        }

        override fun onDragStart() {
            hideOriginImage()
        }
    })

    /**
     * Controls the native banner in adLayout; its activity, lifecycle, container and placement are
     * only set in onPostCreate.
     */
    val adControl = UpdateNativeAdControl<PuzzleNativeBannerPlacement>()

    /**
     * The full list from the last cut, replaced as a whole on each cut; the tray adapter, not this
     * list, shrinks as pieces are matched.
     */
    val pieces: ArrayList<PuzzlePiece> = arrayListOf()

    /**
     * One listener shared by the board, tray and surrounding-view drag listeners, so every drop
     * outcome funnels into these three methods.
     */
    val pieceListener = object : PieceDragStateListener {
        override fun onPieceDropped(item: CoordItem) {
            onPieceMatchedListener(item)
        }

        override fun onDragEnded() {
            // Shows the last selected piece's tray cell again after a drag that ended without a
            // board match.
            setPieceVisibility("default_tag", View.VISIBLE)
        }

        // A miss records a failure and costs one health point, floored at 0. The state sent is
        // computed after the decrement: health 3 becomes 2 and sends 12, health 1 becomes 0 and
        // sends 16.
        override fun onTagDragged(tag: String) {
            control.apply {
                matchRecords.add("Failed")
                refreshRecords()
                health = (health - 1).coerceAtLeast(0)
                updateHealth()
                checkGameOver()
                failCount++
                refreshGrade(true)
                sendState(if (health >= 1) 12 else 16)
            }
            // The missed piece goes back to view in the tray.
            setPieceVisibility(tag, View.VISIBLE)
        }
    }

    /**
     * Handed to the stop dialog as its touch handler. It forwards each event to the first child of
     * adLayout only when that child is a NativeAdView, and does nothing when the layout is empty.
     */
    val adTouchListener: (MotionEvent) -> Unit = { event ->
        val adLayout: ViewGroup = binding.adLayout
        if (adLayout.childCount != 0) {
            val childAt = binding.adLayout.getChildAt(0)
            val view = childAt as? NativeAdView
            view?.dispatchTouchEvent(event)
        }
    }

    override fun initData() {
        // initViews may already have called finish() for an unverified puzzle; this stops initData
        // from building any game objects in that case.
        if (isFinishing) return
        loadingDialog = LoadingDialog.newInstance(getString(R.string.loading)).apply {
            AppUtils.showDialogSafely(this, supportFragmentManager, TAG)
        }
        // The cutter works in lifecycleScope. On success the loading dialog goes away and the
        // pieces are handed to onPiecesCut; on failure the screen shows a network toast and
        // closes.
        puzzleImageCuter = PuzzleImageCuter(this, lifecycleScope).apply {
            cols = mPuzzleResult.cols
            rows = mPuzzleResult.rows
            imgUrl = inputUri
            originImageView = binding.ivOriginPuzzle
            onPiecesReady = { list, coord ->
                loadingDialog?.dismiss()
                onPiecesCut(list, coord)
            }
            onFailure = {
                UiHelpers.showToast(this@PuzzleActivity, R.string.network_error)
                finish()
            }
        }
        // Posted so that the reference image is hidden after the view has been laid out and
        // attached.
        binding.ivOriginPuzzle.post {
            hideOriginImage()
        }
        // PuzzleControl calls back into the screen through these lambdas: saving the result,
        // closing, toggling the hint mark, restoring the selected piece, scrolling the tray and
        // redrawing progress.
        control = PuzzleControl(this, lifecycleScope).apply {
            entry = source
            wallpaper = this@PuzzleActivity.wallpaper
            // The analytics bundle is built from the wallpaper and entry; with no wallpaper, an
            // empty Bundle is used.
            bundle = wallpaper?.let { Analytics.putWallpaper(it, entry, null) } ?: Bundle()
            doSavedCallback = {
                saveResult()
            }
            doFinishCallback = {
                saveResult()
                finish()
            }
            doOnSelectedMaxCallback = {
                binding.sceneHint.setMarkVisibility(View.GONE)
            }
            doOnSelectedMinCallback = {
                binding.sceneHint.setMarkVisibility(View.VISIBLE)
            }
            doReleaseCallback = {
                setPieceVisibility("default_tag", View.VISIBLE)
            }
            doStartDragCallback = {
                hideOriginImage()
            }
            doMoveToNoSolvedCallback = {
                binding.recyclerPiece.scrollToPosition(0)
            }
            doUpdatePuzzleCallback = {
                binding.progressView.invalidate()
            }
            // A puzzle with no props starts with zero hints, zero lives and zero health. Health
            // starts at healthCount, and the final-result counters are seeded with the starting
            // values.
            val props = mPuzzleResult.props
            if (props == null) {
                hintCount = 0
                lifeCount = 0
                healthCount = 0
            } else {
                hintCount = props.hint
                lifeCount = props.live
                healthCount = props.health
            }
            health = healthCount
            mFinalResultHintCount = hintCount
            mFinalResultLiveCount = lifeCount
            mFinalResultHealthCount = health
        }

        //拖动无效监听
        with(arrayOf<View>(
            binding.puzzleRootView, binding.ivStopPuzzle, binding.tvPuzzleGrade, binding.tvPuzzleHealth,
            binding.progressView, binding.sceneOrigin, binding.sceneHint, binding.sceneLiveBox,
            binding.adLayout, binding.ivPuzzleStore
        )) {
            // A single TaggedDragListener instance is shared by every surrounding view, so drags
            // released anywhere off the board and tray all report to the same pieceListener.
            val taggedDragListener = TaggedDragListener(pieceListener)
            forEach {
                it.setOnDragListener(taggedDragListener)
            }
        }
        // The tray gets its own DragEndListener, which also reports to pieceListener.
        binding.recyclerPiece.setOnDragListener(DragEndListener(pieceListener))

        puzzleViewModel.apply {
            // Each listener added to AdManager is also stored in rewardListeners under its
            // placement key, so onDestroy removes exactly these instances.
            AdManager.addListener("puzzle_live", LiveAdListener().also { rewardListeners["puzzle_live"] = it })
            showCarriedTimeCallback = {
                binding.sceneLiveBox.setMarkVisibility(View.VISIBLE)
            }
            // When the life ad pays out, the view model's showLiveCallback hides the live offer;
            // resetUICallback reports the last stored mark result as an error.
            showLiveCallback = {
                hideLive()
            }
            resetUICallback = {
                showLiveError(liveMarkResult)
            }
        }
        puzzleViewModel.apply {
            // Same wiring as the live ad, for hints: the view model reports ad shown, reward
            // earned or failure through these three callbacks.
            AdManager.addListener("puzzle_hint", HintAdListener().also { rewardListeners["puzzle_hint"] = it })
            doOnShowHintAd = {
                binding.sceneHint.setMarkVisibility(View.VISIBLE)
            }
            doHintAdRewardSucceed = {
                hideHint()
            }
            doOnHideHintCallback = {
                showHintError(hintMarkResult)
            }
        }
        puzzleViewModel.apply {
            // The extra-reward ad reports its outcome as a store reward state: success posts a
            // positive result, no ad posts a failure with a network toast.
            AdManager.addListener("puzzle_more_reward", MoreRewardAdListener().also { rewardListeners["puzzle_more_reward"] = it })
            loadingAdCallback = {
                UiHelpers.showToast(this@PuzzleActivity, R.string.loading)
            }
            noAdCallback = {
                showReward(false, R.string.network_error)
            }
            rewardAdSucceedCallback = {
                showReward(true, 0)
            }
        }
        // The banner container is shown while an ad loads and removed from the layout when the ad
        // control hides it.
        adControl.apply {
            doOnLoadingCallback = {
                binding.adLayout.visibility = View.VISIBLE
            }
            doHideAdLiveCallback = {
                binding.adLayout.visibility = View.GONE
            }
        }

        // The tray always mirrors the view model's pieces list, which onPiecesCut sets.
        puzzleViewModel.pieces.observe(this) {
            piecesAdapter.setData(it)
        }
        // EventObserver delivers each reward once; the coin deduction runs in the view model's
        // scope, not the activity's.
        rewardViewModel.reward.observe(this, EventObserver<Int> { intValue ->
            puzzleViewModel.viewModelScope.launch {
                consumeCoinsJob(intValue)
            }
        })
        // A purchase result becomes a store reward state; a failure also shows the network toast.
        rewardViewModel.purchase.observe(this) { success ->
            showReward(success, R.string.network_error)
        }
        // Any purchase info closes the loading dialog, whatever its content.
        rewardViewModel.purchaseInfo.observe(this) {
            loadingDialog?.dismiss()
        }
        // The tray lists the pieces left; the board takes drops; the store's items and the
        // config's reward amounts reach the game; the balance shows for the store.
        binding.recyclerPiece.adapter = piecesAdapter
        // Drops on the board are checked by BoardDragListener against the board view before
        // reaching pieceListener.
        binding.piecePath.setOnDragListener(BoardDragListener(binding.piecePath, pieceListener))
        // Reward callbacks first call control.update with type 1 for hints or 2 for lives, a count
        // of 1 and the configured amount, then spend the item at once.
        puzzleViewModel.hintRewardCallback = { control.update(1, 1, control.firstAmount, 0); control.useHint() }
        puzzleViewModel.liveRewardCallback = { control.update(2, 1, control.secondAmount, 0); control.useLife() }
        rewardViewModel.hintItems.observe(this, SwitchObserver(this, 19))
        rewardViewModel.lifeItems.observe(this, IndexedObserver(this, 19))
        puzzleViewModel.puzzleConfigData.observe(this, SwitchingObserver(this, 16))
        // The puzzle config is fetched in the view model's scope; its result reaches the screen
        // through the puzzleConfigData observer above.
        puzzleViewModel.viewModelScope.launch { fetchPuzzleConfigJob(puzzleViewModel) }
        // Every balance change creates a CoinTextUpdater for this screen and applies the new
        // balance.
        CoinManager.getBalance().observe(this) { CoinTextUpdater(this).invoke(it) }
        control.showCounts()
        // Cutting starts last so that every callback and observer above is in place before the
        // pieces arrive.
        puzzleImageCuter.start()
    }

    /** The cut pieces go to the tray, shuffled, and the grid to the board. */
    fun onPiecesCut(list: List<PuzzlePiece>, coord: PieceCoord) {
        // The board receives the grid coordinates; setting the view model's pieces fills the tray
        // through the observer registered in initData.
        binding.piecePath.coord = coord
        pieces.clear()
        pieces.addAll(list)
        puzzleViewModel.pieces.value = list
    }

    /** The store sheet's arguments: what the store sells (the puzzle config) and the counts held. */
    fun storeArguments(): Bundle = bundleOf(
        "source" to source,
        "puzzle_store" to puzzleViewModel.puzzleConfigData.value?.store,
        "store_hint" to control.hintCount,
        "store_live" to control.lifeCount,
    )

    /**
     * Binds the layout by hand, one required view at a time. The id variable always holds the view
     * being looked up, so when one is missing the exception names it; for example, a layout
     * without scene_hint leaves id at R.id.scene_hint.
     */
    override fun inflateBinding(): ActivityPuzzleBinding {
        val layoutView = layoutInflater.inflate(R.layout.activity_puzzle, null, false)
        var id = R.id.ad_layout
        val adLayout = ViewBindings.findChildViewById<FrameLayout>(layoutView, id)
        if (adLayout != null) {
            id = R.id.fake_toolbar
            // fake_toolbar must exist for the binding to succeed, but it is not passed to the
            // binding.
            if (ViewBindings.findChildViewById<FakeStatusBarView>(layoutView, id) != null) {
                id = R.id.iv_origin_puzzle
                val ivOriginPuzzle = ViewBindings.findChildViewById<AppCompatImageView>(layoutView, id)
                if (ivOriginPuzzle != null) {
                    id = R.id.iv_puzzle_store
                    val ivPuzzleStore = ViewBindings.findChildViewById<AppCompatImageView>(layoutView, id)
                    if (ivPuzzleStore != null) {
                        id = R.id.iv_stop_puzzle
                        val ivStopPuzzle = ViewBindings.findChildViewById<AppCompatImageView>(layoutView, id)
                        if (ivStopPuzzle != null) {
                            id = R.id.piece_path
                            val piecePath = ViewBindings.findChildViewById<PuzzlePathView>(layoutView, id)
                            if (piecePath != null) {
                                id = R.id.progress_view
                                val progressView = ViewBindings.findChildViewById<PuzzleProgressView>(layoutView, id)
                                if (progressView != null) {
                                    // The layout root must be a ConstraintLayout, or this cast
                                    // throws; it is passed twice, once as the binding root and
                                    // once as puzzleRootView.
                                    val rootView = layoutView as ConstraintLayout
                                    id = R.id.recycler_piece
                                    val recyclerPiece = ViewBindings.findChildViewById<RecyclerView>(layoutView, id)
                                    if (recyclerPiece != null) {
                                        id = R.id.scene_hint
                                        val sceneHint = ViewBindings.findChildViewById<ComerMarkLayout>(layoutView, id)
                                        if (sceneHint != null) {
                                            id = R.id.scene_live_box
                                            val sceneLiveBox = ViewBindings.findChildViewById<ComerMarkLayout>(layoutView, id)
                                            if (sceneLiveBox != null) {
                                                id = R.id.scene_origin
                                                val sceneOrigin = ViewBindings.findChildViewById<ComerMarkLayout>(layoutView, id)
                                                if (sceneOrigin != null) {
                                                    id = R.id.tv_puzzle_grade
                                                    val tvPuzzleGrade = ViewBindings.findChildViewById<AppCompatTextView>(layoutView, id)
                                                    if (tvPuzzleGrade != null) {
                                                        id = R.id.tv_puzzle_health
                                                        val tvPuzzleHealth = ViewBindings.findChildViewById<AppCompatTextView>(layoutView, id)
                                                        if (tvPuzzleHealth != null) {
                                                            return ActivityPuzzleBinding(
                                                                rootView,
                                                                adLayout,
                                                                ivOriginPuzzle,
                                                                ivPuzzleStore,
                                                                ivStopPuzzle,
                                                                piecePath,
                                                                progressView,
                                                                rootView,
                                                                recyclerPiece,
                                                                sceneHint,
                                                                sceneLiveBox,
                                                                sceneOrigin,
                                                                tvPuzzleGrade,
                                                                tvPuzzleHealth
                                                            )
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
        // Reached only when a lookup failed; the message carries that view's resource name.
        val resourceName = layoutView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Sets up the banner once the binding exists: the ad control gets its activity, lifecycle,
     * container and placement before it is added as a lifecycle observer and its listener is
     * attached to the placement.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        val adContainer = binding.adLayout
        val activityLifecycle = lifecycle
        adControl.activity = this
        adControl.lifecycle = activityLifecycle
        adControl.adContainer = adContainer
        adControl.placement = PuzzleNativeBannerPlacement
        activityLifecycle.addObserver(adControl)
        adControl.placement?.addListener(adControl.adListener)
    }

    override fun onDestroy() {
        // Removes the reward listeners before super.onDestroy, so AdManager keeps no callbacks
        // into this destroyed screen.
        rewardListeners.forEach { (oid, listener) -> AdManager.removeListener(oid, listener) }
        super.onDestroy()
    }

    /**
     * Loads the exit, live, hint and extra-reward placements again on every resume.
     */
    override fun onResume() {
        super.onResume()
        PuzzleExitInterstitialPlacement.load(this)
        PuzzleLivePlacement.load(this)
        PuzzleHintPlacement.load(this)
        PuzzleMoreRewardPlacement.load(this)
    }

    override fun onBackPressed() {
        // When gameState is set, back leaves at once with the result saved; otherwise it logs the
        // back action and asks through the stop dialog, whose quit action saves, logs and then
        // performs the normal back press.
        if (control.gameState) {
            saveResult()
            super.onBackPressed()
        } else {
            Analytics.logBack(source, wallpaper, control.getReportBundle())
            showStopDialog {
                saveResult()
                Analytics.logEvent("puzzle_pause", "quit_click", puzzleBundle())
                super@PuzzleActivity.onBackPressed()
                true
            }
        }
    }

    override fun initViews() {
        StatusBarUtils.setTransparent(this)
        // source, play mode and wallpaper all come from KeyValueStore; a missing wallpaper leaves
        // inputUri empty and uses emptyPuzzleResult.
        source = KeyValueStore.getString("source", "")
        playMode = KeyValueStore.getInt("puzzle_play_mode", 1)
        wallpaper = KeyValueStore.getObject("wallpaper") as Wallpaper?
        inputUri = wallpaper?.imageUrl ?: ""
        mPuzzleResult = wallpaper?.lock?.puzzle ?: emptyPuzzleResult()
        // An unverified puzzle closes the screen before any click listener is wired; initData then
        // sees isFinishing and returns.
        if (!mPuzzleResult.isVerifyOk) {
            finish()
            return
        }
        binding.ivStopPuzzle.setOnClickListener {
            onQuitRequested()
        }
        // The origin corner mark shows the full reference image; a later drag start or a control
        // drag callback hides it again.
        binding.sceneOrigin.setOnComerMakeClickListener {
            binding.ivOriginPuzzle.visibility = View.VISIBLE
        }
        binding.sceneHint.setOnComerMakeClickListener { type ->
            handleHintAdResult(type)
        }
        binding.sceneLiveBox.setOnComerMakeClickListener { type ->
            handleLiveAdResult(type)
        }
        // Each tap opens a new store sheet with the current store config and held counts.
        binding.ivPuzzleStore.setOnClickListener {
            storeRewardController = PuzzleStoreDialogFragment().also {
                it.arguments = storeArguments()
                AppUtils.showDialogSafely(it, supportFragmentManager, TAG)
            }
        }
        binding.tvPuzzleGrade.setOnClickListener {
        }
        // A store reward item runs the hint or live reward ad (CallbackRelay); the double reward is
        // reported to the store as a success.
        supportFragmentManager.setFragmentResultListener("puzzle_request_code", this) { _, _ ->
            saveResult()
            finish()
        }
        supportFragmentManager.setFragmentResultListener("request_store_code", this, CallbackRelay(this, 14))
        supportFragmentManager.setFragmentResultListener("double_reward_coin_request", this) { _, _ ->
            showReward(true, 0)
        }
        // Unlike initData, a missing wallpaper gives Bundle.EMPTY here.
        val bundle: Bundle = wallpaper?.let { Analytics.putWallpaper(it, source, null) } ?: Bundle.EMPTY
        Analytics.logEvent("puzzle", "show", bundle)
    }

    /**
     * Shows the message and hides the corner mark, keeping its space in the layout.
     */
    fun showMarkError(layout: ComerMarkLayout, messageId: Int) {
        UiHelpers.showToast(this, messageId)
        layout.setMarkVisibility(View.INVISIBLE)
    }

    /**
     * Only mark results 3 and 5 give feedback: 3 hides the hint mark with a toast, 5 reports a
     * failed store reward. Any other value does nothing.
     */
    fun showHintError(type: Int) {
        if (type == 3) {
            showMarkError(binding.sceneHint, R.string.network_error)
        } else if (type == 5) {
            showReward(false, R.string.network_error)
        }
    }

    /**
     * Same flow as a back press, but it ends with finish() instead of the normal back press.
     */
    fun onQuitRequested() {
        if (control.gameState) {
            saveResult()
            finish()
            return
        }
        showStopDialog {
            Analytics.logEvent("puzzle_pause", "quit_click", puzzleBundle())
            saveResult()
            finish()
            true
        }
    }

    /**
     * Mark result 1 gets its own live-ad toast; 3 and 5 behave as in showHintError.
     */
    fun showLiveError(type: Int) {
        if (type == 1) {
            UiHelpers.showToast(this, R.string.puzzle_live_ad_error_hint)
        } else if (type == 3) {
            showMarkError(binding.sceneLiveBox, R.string.network_error)
        } else if (type == 5) {
            showReward(false, R.string.network_error)
        }
    }

    /**
     * A drop while health is below 1 is refused and the piece reappears in the tray. Otherwise the
     * piece's bitmap, offsets, grid cell and gravity are copied into a PuzzleBitmap that the board
     * draws from then on.
     */
    fun onPieceMatchedListener(item: CoordItem) {
        if (control.health < 1) {
            setPieceVisibility(item.tag, View.VISIBLE)
            return
        }
        val pathView = binding.piecePath
        val bitmap = PuzzleBitmap(
            item.offsetX,
            item.offsetY,
            item.rect,
            item.bitmap,
            item.mode,
            item.row,
            item.col,
            item.horizontalGravity,
            item.verticalGravity
        )
        pathView.bitmaps.add(bitmap)
        pathView.invalidate()
        // The success is recorded before checkCompleted, so gameState is already final when the
        // state is chosen: 14 when the puzzle is done, 10 when it is not.
        control.apply {
            matchRecords.add("Successful")
            refreshRecords()
            successCount++
            updateProgress()
            checkCompleted()
            sendState(if (gameState) 14 else 10)
            EffectPlayer.play(matchEffect)
        }
        // The hidden cell is shown again before the tray data changes, so a recycled item view is
        // not left invisible. The tray then keeps every piece except the matched tag: with pieces
        // a, b, c, dropping b leaves a, c.
        setPieceVisibility(item.tag, View.VISIBLE)
        val tag = item.tag
        piecesAdapter.setData(piecesAdapter.pieces.filter { piece -> piece.tag != tag })
    }

    /**
     * Called from several exits; each call replaces the pending result, so the last call before
     * finishing wins.
     */
    fun saveResult() {
        Intent().apply {
            putExtra("result_code", if (control.gameState) 1 else 2)
            putExtra("input_uri", inputUri)
            putExtra("puzzle_play_mode", playMode)
            setResult(RESULT_OK, this)
        }
    }

    fun handleLiveAdResult(type: Int) {
        // A spare life is used first; the store's request (5) always goes to the ad.
        if (type != 5 && control.useLife()) return
        // The view model records that the live mark was used and with which result, which
        // resetUICallback later reports.
        puzzleViewModel.apply {
            liveMarked = true
            liveMarkResult = type
        }
        if (type == 3) {
            binding.sceneLiveBox.setMarkVisibility(View.GONE)
        }
        val placement = PuzzleLivePlacement
        // A ready ad is shown; otherwise a load is started. If showing or starting the load fails,
        // the error for this mark result is shown and the live offer is hidden.
        if (placement.isReady()) {
            if (!placement.showAd(this)) {
                showLiveError(type)
                puzzleViewModel.hideLive()
            }
        } else if (!placement.load(this)) {
            showLiveError(type)
            puzzleViewModel.hideLive()
        }
    }

    fun handleHintAdResult(type: Int) {
        // A hint held is used first; the store's request (5) always goes to the ad.
        if (type != 5 && control.useHint()) return
        // Mirrors handleLiveAdResult for hints: the mark result is stored and the same
        // show-or-load path reports failures through showHintError.
        puzzleViewModel.apply {
            hintMarked = true
            hintMarkResult = type
        }
        if (type == 3) {
            binding.sceneHint.setMarkVisibility(View.GONE)
        }
        val placement = PuzzleHintPlacement
        if (placement.isReady()) {
            if (!placement.showAd(this)) {
                showHintError(type)
                puzzleViewModel.hideHint()
            }
        } else if (!placement.load(this)) {
            showHintError(type)
            puzzleViewModel.hideHint()
        }
    }

    /**
     * Fills the dialog class's shared args and callbacks, then shows a new instance with those
     * args. Because these values are shared, each call overwrites the previous dialog's setup. The
     * quit lambda is installed as canShowAd and a resume-click log as canShowInterstitial, both
     * returning true.
     */
    fun showStopDialog(onQuit: () -> Boolean) {
        val args = GeneralAdDialogFragment.args
        args.putInt("bottomAdHeight", R.dimen.puzzle_bottom_ad_height)
        args.putBoolean("hasExistBottomAd", hasBottomAd())
        args.putCharSequence("content", getString(R.string.puzzle_stop_hint_text))
        args.putInt("generalSrcId", R.drawable.ic_puzzle_time)
        args.putCharSequence("negative", getString(R.string.quit))
        args.putInt("negativeBgResId", R.drawable.bg_shape_corners_18_solid_d4d4d4)
        args.putCharSequence("positive", getString(R.string.resume))
        args.putBoolean("isShowAdState", false)
        GeneralAdDialogFragment.onDismissCallback = {
            pauseViewModel.postEnabled(hasBottomAd())
            Analytics.logEvent("puzzle_pause", "show", puzzleBundle())
        }
        GeneralAdDialogFragment.canShowAd = onQuit
        GeneralAdDialogFragment.canShowInterstitial = {
            Analytics.logEvent("puzzle_pause", "resume_click", puzzleBundle())
            true
        }
        GeneralAdDialogFragment.touchHandler = adTouchListener
        GeneralAdDialogFragment().apply {
            arguments = args
            pauseDialog = this
            AppUtils.showDialogSafely(this, supportFragmentManager, TAG)
        }
    }

    // "default_tag" stands for the most recently selected piece
    fun setPieceVisibility(tag: String, visibility: Int) {
        val pieceTag = if (tag == "default_tag") defaultPieceTag else tag
        // Does nothing when the tag is no longer in the tray or when its item view is not
        // currently bound, for example scrolled off screen.
        val index = piecesAdapter.pieces.indexOfFirst { item ->
            item.tag == pieceTag
        }
        if (index < 0) {
            return
        }
        val holder = binding.recyclerPiece.findViewHolderForAdapterPosition(index) ?: return
        holder.itemView.visibility = visibility
    }

    /**
     * Builds the store's reward state from the view model's current store type, count and extra
     * value, and posts it as a single-use event. A toast appears only on failure, so the 0 passed
     * with success never reaches it.
     */
    fun showReward(success: Boolean, messageId: Int) {
        val state = StoreRewardState(
            puzzleViewModel.storeType, puzzleViewModel.storeCount, success, puzzleViewModel.storeExtra
        )
        rewardViewModel.rewardState.value = ConsumableEvent(state)
        if (!success) {
            UiHelpers.showToast(this, messageId)
        }
    }

    fun hideOriginImage() {
        // Only hides the image while it is actually shown.
        if (binding.ivOriginPuzzle.isShown) {
            AdUtils.hideView(binding.ivOriginPuzzle)
        }
    }

    fun hasBottomAd(): Boolean {
        // A banner counts as present only while adLayout has a child view.
        return binding.adLayout.childCount > 0
    }

    fun puzzleBundle(): Bundle {
        return control.getControlBundle()
    }

    var healthDialog: GeneralAdDialogFragment? = null

    var completeDialog: PuzzleCompleteDialog? = null

    /** The double-reward dialog offered after the puzzle's coins are taken; only the latest is kept. */
    var rewardDialog: app.ui.listeners.CoinRewardDialog? = null
}
