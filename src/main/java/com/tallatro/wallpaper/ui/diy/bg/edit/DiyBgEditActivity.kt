/*
 * Runs a wallpaper editing screen where a downloaded background photo is layered with emoji,
 * sticker and text elements in a PhotoMakerView, then flattened to a screen-sized image and handed
 * to the preview screen. initViews reads the intent, builds the three tool panels and starts the
 * background download, and initData wires listeners that rely on those panels. Menu clicks add a
 * panel to menuContent, and menu events from the shared view model remove it again. Both the
 * system back and the toolbar back close an open panel or confirm leaving through confirmExit.
 * onResume and onPause attach and detach the bottom native ad listener.
 */
package com.tallatro.wallpaper.ui.diy.bg.edit

import app.ads.withSource
import app.ads.source
import app.ads.AppUtils
import app.ads.AdUtils
import app.ads3.AdParamValidator
import app.diy2.releaseActivityAds
import app.diy2.styleNativeAdBanner
import crashreport.Analytics.logEvent
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.util.Size
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.BaseBindingActivity
import app.diy.resource.DiyFileCleanupCoroutine
import com.tallatro.wallpaper.data.model.diy.DiyWallpaper
import com.tallatro.wallpaper.ui.diy.bg.edit.maker.PhotoMakerView
import com.tallatro.wallpaper.ui.diy.preview.DiyPreviewActivity
import com.tallatro.wallpaper.ui.diy.views.DiyToolBarView
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import wallpaper.support.IoCoroutineScope
import coroutine.downloadImage
import app.databinding.ActivityDiyEditBgBinding
import display.DensityUtils
import app.dialog.GeneralDialogFragment
import app.dialog.LoadingDialog
import diy.edit.DiyBgEditViewModel
import diy.edit.DiyEditSharedViewModel
import diy.edit.DiyMenuAdapter
import diy.edit.DiyRedeemCancelAction
import diy.emoji.EmojiPickerFragment
import app.viewmodel.EventObserver
import app.ads.AdUtils.isRemoveAdsPurchased
import app.diy.font.DiyFontFragment
import app.image.BitmapSaver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ad.DiyBottomNativeBannerPlacement
import ad.DiyUnlockPlacement
import statusbar.StatusBarUtils
import app.diy3.DiyStickerFragment
import store.KeyValueStore
import com.tallatro.wallpaper.ui.diy.views.ToolBarListener
import androidx.core.os.bundleOf
import util.createDir
import wallpaper.util.createMainFactory
import java.io.File
import java.util.Collections
import kotlin.math.min

class DiyBgEditActivity :
    BaseBindingActivity<ActivityDiyEditBgBinding>(),
    EmojiPickerFragment.EmojiSelectListener,
    DiyStickerFragment.UnlockListener {

    /**
     * Created in initViews only after the image URL check passes; initData and onBackPressed
     * compare against these instances, so they must not be replaced while a panel is shown.
     */
    private lateinit var diyEmojiFragment: EmojiPickerFragment
    private lateinit var diyStickerFragment: DiyStickerFragment
    private lateinit var diyFontFragment: DiyFontFragment

    /**
     * Supplies the menu list that fills menuAdapter.
     */
    private val editViewModel: DiyBgEditViewModel by viewModels { createMainFactory() }
    /**
     * Shared with the tool panels; its menu events close a panel, and it looks up sticker metadata
     * for logging.
     */
    private val stickerViewModel: DiyEditSharedViewModel by viewModels { createMainFactory() }
    val menuAdapter: DiyMenuAdapter = DiyMenuAdapter()
    /**
     * Filled from the launching intent in initViews and attached to every analytics event and to
     * the preview hand-off.
     */
    var source: String = ""
    /**
     * Screen width and height; the final image is always rendered at this size, whatever size the
     * maker view has.
     */
    private lateinit var targetSize: Size
    /**
     * Held only while a render is running, so it can be dismissed once the file path is ready.
     */
    private var loadingDialog: LoadingDialog? = null

    override fun onEmojiSelected(emoji: String) {
        // The glyph is rasterised at 128 px text size, so every emoji starts at the same size.
        val textSize = 128f
        val bitmap = if (emoji.isEmpty()) {
            null
        } else {
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            if (textSize > 0f) {
                paint.textSize = textSize
            }
            val rect = Rect()
            paint.getTextBounds(emoji, 0, emoji.length, rect)
            // The bitmap is exactly as large as the glyph bounds, and drawing at -left, -top moves
            // the glyph's top-left corner to 0,0. For bounds left 4, top -110, right 124, bottom
            // 10, the bitmap is 120 by 120 and the text is drawn at x -4, baseline y 110.
            Bitmap.createBitmap(rect.width(), rect.height(), Bitmap.Config.ARGB_8888).also {
                Canvas(it).drawText(emoji, -rect.left.toFloat(), -rect.top.toFloat(), paint)
            }
        }
        if (bitmap == null) return
        // Added as a new layer with CENTER_INSIDE, unlike the background, which uses CENTER_CROP.
        binding.makerView.onImageLoaded(bitmap, ImageView.ScaleType.CENTER_INSIDE, true)
        logEvent("diy_bg_edit", "emoji_click", source)
    }

    override fun onStickerSelected(url: String) {
        lifecycleScope.launch {
            // Runs on the activity's lifecycle scope, so a download that finishes after the
            // activity is destroyed is cancelled rather than added.
            val bitmap = downloadImage(applicationContext, url)
            if (bitmap == null) return@launch
            binding.makerView.onImageLoaded(bitmap, ImageView.ScaleType.CENTER_INSIDE, true)
        }
        // The click is logged at once, before the download finishes and even if it fails; name is
        // null when the URL matches no known sticker.
        val sticker = stickerViewModel.findStickerByUrl(url)
        logEvent(
            "diy_bg_edit",
            "sticker_click",
            bundleOf("source" to source, "name" to sticker?.title)
        )
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        // An open tool panel (emoji 2, stickers 3, text 4) is closed first; the editor stays.
        val panel = supportFragmentManager.findFragmentById(R.id.menuContent)
        if (panel != null) {
            // Posting the event, rather than removing the fragment here, sends the close through
            // the same observer in initData that the panels use, which also hides menuContent.
            stickerViewModel.postMenuEvent(if (panel === diyEmojiFragment) 2 else if (panel === diyStickerFragment) 3 else 4)
            return
        }
        logEvent(
            "diy_layer_edit",
            "back_click",
            source
        )
        // The first callback is used when there is nothing worth confirming; the second is passed
        // to the dialog.
        confirmExit({
            super.onBackPressed()
        }, {
            IoCoroutineScope.launch(block = DiyFileCleanupCoroutine())
            logEvent(
                "diy_redeem_pop",
                "ok_click",
                source
            )
            super.onBackPressed()
            true
        })
    }

    /** The listener that shows a late native ad; it is taken off on pause, and onResume adds a new one. */
    private var nativeAdListener: AdParamValidator? = null

    override fun onPause() {
        nativeAdListener?.let { DiyBottomNativeBannerPlacement.removeListener(it) }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The unlock placement is shown and earlier activity ads are released on every resume,
        // before the banner is set up.
        DiyUnlockPlacement.show(this)
        releaseActivityAds()
        val placement = DiyBottomNativeBannerPlacement
        val activity = this
        val lifecycle = activity.lifecycle
        val bannerView = binding.adLayout
        // Users who bought ad removal get only the banner styling; no ad is requested.
        if (isRemoveAdsPurchased()) {
            runIfAlive {
                binding.adLayout.styleNativeAdBanner()
            }
        } else {
            disposables.add(bannerView)
            // A banner already attached from an earlier resume is kept and only restyled.
            if (bannerView.childCount > 0) {
                runIfAlive {
                    binding.adLayout.styleNativeAdBanner()
                }
            } else if (placement.isReady()) {
                placement.showNativeAd(lifecycle, bannerView)
                runIfAlive {
                    binding.adLayout.styleNativeAdBanner()
                }
            } else {
                // When no ad is ready yet, a listener waits for one, and it shows the ad only if
                // the activity is still resumed when the ad arrives. It is kept in
                // nativeAdListener so onPause can remove it.
                placement.addListener(object : AdParamValidator() {
                    override fun requireOidOnly(oid: String) {
                        if (!activity.isResumed()) return
                        placement.showNativeAd(lifecycle, bannerView)
                        runIfAlive {
                            binding.adLayout.styleNativeAdBanner()
                        }
                    }
                }.also { nativeAdListener = it })
                // When show reports true, the method returns without styling the banner; otherwise
                // the empty banner is styled straight away.
                if (placement.show(activity)) {
                    return
                }
                runIfAlive {
                    binding.adLayout.styleNativeAdBanner()
                }
            }
        }
    }

    override fun initData() {
        // The panels are missing when initViews finished the activity early for lack of an image
        // URL, so no listeners are wired in that case.
        if (!::diyEmojiFragment.isInitialized) return
        diyEmojiFragment.emojiListener = this
        diyFontFragment.textListener = this
        diyStickerFragment.listener = this
        binding.toolbar.toolBarListener = toolbarListener
        // Refreshes the toolbar's layer buttons whenever the maker view reports a change. Move-up
        // shows for index 0 up to size-2, and move-down for index 2 up to size-1. With four layers
        // and index 1 selected, only move-up shows. With nothing selected, indexOf gives -1 and
        // both buttons are hidden.
        binding.makerView.statusChangedListener = {
            binding.toolbar.showMoveUpLayer = binding.makerView.run {
                val index = layers.indexOf(selected?.raw)
                index in 0 until layers.size - 1
            }
            binding.toolbar.showMoveDownLayer = binding.makerView.run {
                val index = layers.indexOf(selected?.raw)
                index in 2 until layers.size
            }
        }
        // Type 1 does nothing here; types 2, 3 and 4 show menuContent and add the emoji, sticker
        // or text panel. Any other type shows the empty container without adding a panel.
        menuAdapter.onItemClickListener = { diyMenu ->
            if (diyMenu.type != 1) {
                AdUtils.showView(binding.menuContent)
                val fragmentManager = supportFragmentManager
                val fragmentTransaction = fragmentManager.beginTransaction()
                val fragment: Fragment? = when (diyMenu.type) {
                    2 -> diyEmojiFragment
                    3 -> diyStickerFragment
                    4 -> diyFontFragment
                    else -> null
                }
                if (fragment != null) {
                    fragmentTransaction.add(R.id.menuContent, fragment, TAG)
                    fragmentTransaction.commit()
                }
            }
        }
        editViewModel.menus.observe(this, {
            // The adapter's list is replaced in place and fully redrawn on each emission.
            menuAdapter.apply { menus.clear(); menus.addAll(it); notifyDataSetChanged() }
        })
        // EventObserver delivers each menu event once. The matching panel is removed and the
        // container hidden, and back_click is logged for every event, even one that matches no
        // panel.
        stickerViewModel.menuEventLive.observe(this, EventObserver { event ->
            val fragmentManager = supportFragmentManager
            val fragmentTransaction = fragmentManager.beginTransaction()
            val fragment: Fragment? = when (event) {
                2 -> diyEmojiFragment
                3 -> diyStickerFragment
                4 -> diyFontFragment
                else -> null
            }
            if (fragment != null) {
                fragmentTransaction.remove(fragment)
                fragmentTransaction.commit()
                AdUtils.hideView(binding.menuContent)
            }
            logEvent("diy_bg_edit", "back_click", source)
        })
    }

    override fun initViews() {
        StatusBarUtils.setFakeStatusBar(this, binding.toolbar.fakeStatusBarView)
        // Must run before the panels are built, because the sticker panel's arguments carry this
        // source.
        source = source(intent)
        val imgUrl = intent.getStringExtra("image_url")
        // Without a background image there is nothing to edit, so the activity closes before any
        // view setup.
        if (imgUrl.isNullOrEmpty()) {
            finish()
            return
        }
        targetSize = Size(DensityUtils.screenWidth, DensityUtils.getScreenHeight(this))
        binding.makerView.makeRatio = DensityUtils.getScreenRatio(this)
        val emojiArgs = Bundle()
        diyEmojiFragment = EmojiPickerFragment().apply { arguments = emojiArgs }
        val fontArgs = Bundle()
        diyFontFragment = DiyFontFragment().apply { arguments = fontArgs }
        val stickerArgs = Bundle()
        stickerArgs.withSource(source)
        diyStickerFragment = DiyStickerFragment().apply { arguments = stickerArgs }
        lifecycleScope.launch {
            val bitmap = downloadImage(applicationContext, imgUrl)
            if (bitmap == null) return@launch
            // The background is added with CENTER_CROP and false, while emoji and stickers use
            // CENTER_INSIDE and true.
            binding.makerView.onImageLoaded(bitmap, ImageView.ScaleType.CENTER_CROP, false)
        }
        binding.recyclerMenu.run {
            setHasFixedSize(true)
            layoutManager = GridLayoutManager(context, 2)
            adapter = menuAdapter
        }
        logEvent(
            "diy_layer_edit",
            "show",
            source
        )
    }

    override fun inflateBinding(): ActivityDiyEditBgBinding {
        val view = layoutInflater.inflate(R.layout.activity_diy_edit_bg, null, false)
        // id always holds the last ID looked up, so when a lookup returns null, the exception
        // names the view that is missing from the layout.
        var id = R.id.adLayout
        val adLayout = ViewBindings.findChildViewById<FrameLayout>(view, id)
        if (adLayout != null) {
            id = R.id.makerView
            val makerView = ViewBindings.findChildViewById<PhotoMakerView>(view, id)
            if (makerView != null) {
                id = R.id.menuContent
                val menuContent = ViewBindings.findChildViewById<FrameLayout>(view, id)
                if (menuContent != null) {
                    id = R.id.recyclerMenu
                    val recyclerMenu = ViewBindings.findChildViewById<RecyclerView>(view, id)
                    if (recyclerMenu != null) {
                        id = R.id.toolbar
                        val toolbar = ViewBindings.findChildViewById<DiyToolBarView>(view, id)
                        if (toolbar != null) {
                            id = R.id.viewMenuControl
                            val viewMenuControl = ViewBindings.findChildViewById<View>(view, id)
                            if (viewMenuControl != null) {
                                return ActivityDiyEditBgBinding(
                                    view as ConstraintLayout,
                                    adLayout,
                                    makerView,
                                    menuContent,
                                    recyclerMenu,
                                    toolbar,
                                    viewMenuControl
                                )
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    private fun confirmExit(confirm: () -> Unit, cancel: () -> Boolean) {
        // The dialog appears only when the maker holds more than one layer. With a single layer,
        // confirm runs at once and the screen closes without asking.
        if (binding.makerView.layersCount > 1) {
            GeneralDialogFragment.Factory.apply {
                generalText = getString(R.string.diy_make_edit_hint_text)
                negativeText = getString(R.string.cancel)
                negativeTextColor = R.color.diy_make_exit_dialog_text_color
                negativeBgResId = R.drawable.bg_shape_cor_17_solid_btn_second_color
                // The cancel callback is attached to the dialog's confirmClick, and a
                // DiyRedeemCancelAction for this activity is attached to cancelClick.
                confirmClick = cancel
                positiveText = getString(R.string.ok)
                positiveBgResId = R.drawable.bg_shape_cor_17_solid_btn_first_color
                positiveTextColor = R.color.diy_make_exit_dialog_text_color
                // OK runs the cancel callback: it cleans up temp files in the background, tracks the
                // click and then exits. It returns true.
                cancelClick = DiyRedeemCancelAction(this@DiyBgEditActivity)
            }.newInstance().let { AppUtils.showDialogSafely(it, supportFragmentManager, "") }
        } else {
            confirm.invoke()
        }
    }

    private val toolbarListener = object : ToolBarListener {
        override fun onToolBarControl() {
            // Rendering starts when diy_type is absent or an image URL is present; otherwise the
            // tap does nothing.
            val type = intent.getIntExtra("diy_type", -1)
            val imgUrl = intent.getStringExtra("image_url")
            if (type == -1 || !imgUrl.isNullOrEmpty()) {
                loadingDialog = LoadingDialog.newInstance(getString(R.string.loading))
                loadingDialog?.let { AppUtils.showDialogSafely(it, supportFragmentManager, TAG) }

                // The loading dialog is shown before the coroutine starts, and it is dismissed
                // once the path is known, whether or not rendering succeeded.
                lifecycleScope.launch {
                    val path = withContext(Dispatchers.IO) {
                        val view = binding.makerView
                        val bitmap = view.run {
                            val width = targetSize.width
                            val height = targetSize.height
                            // A non-positive target size or an empty layer list gives no bitmap,
                            // so no file is written and the preview is not opened.
                            if (width <= 0 || height <= 0 || layers.isEmpty()) {
                                return@run null
                            }
                            // Layers are first drawn at the maker view's own pixel size and then
                            // scaled into the screen-sized output.
                            val originalBitmap = Bitmap.createBitmap(
                                view.width,
                                view.height,
                                Bitmap.Config.ARGB_8888
                            )
                            val canvas = Canvas(originalBitmap)
                            for (layer in layers) {
                                layer.draw(canvas, 1)
                            }
                            // Fit the drawn layers into the target size, centered
                            val matrix = Matrix()
                            val scaleX = width.toFloat() / originalBitmap.width
                            val scaleY = height.toFloat() / originalBitmap.height
                            // Uses the smaller factor so the whole drawing fits, then centres it.
                            // For a 1000 by 1800 view and a 1080 by 2340 target, scale is
                            // min(1.08, 1.3) = 1.08, giving 1080 by 1944 with dx 0 and dy 198, so
                            // there are transparent bands at the top and bottom.
                            val scale = min(scaleX, scaleY)
                            matrix.postScale(scale, scale)
                            val dx = (width - originalBitmap.width * scale) / 2f
                            val dy = (height - originalBitmap.height * scale) / 2f
                            matrix.postTranslate(dx, dy)
                            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                                .also { Canvas(it).drawBitmap(originalBitmap, matrix, null) }
                        }
                        if (bitmap == null) {
                            return@withContext null
                        }
                        // The millisecond timestamp keeps each saved render under its own name in
                        // diy/image; the bitmap is saved at quality 100.
                        val file = File(createDir("diy/image"), "img_${System.currentTimeMillis()}")
                        BitmapSaver.save(bitmap, file, 100)
                        file.absolutePath
                    }
                    loadingDialog?.let { AppUtils.dismissDialogSafely(it) }
                    loadingDialog = null
                    if (path.isNullOrEmpty()) {
                        return@launch
                    }
                    val diyWallpaper = DiyWallpaper().also {
                        it.imgUrl = path
                    }
                    val previewIntent = Intent(this@DiyBgEditActivity, DiyPreviewActivity::class.java)
                    // The preview screen reads its arguments from KeyValueStore
                    KeyValueStore.put("source", source)
                    KeyValueStore.put("diy_type", type)
                    KeyValueStore.put("diy_wallpaper", diyWallpaper)
                    startActivity(previewIntent)
                    logEvent(
                        "diy_layer_edit",
                        "elements_click",
                        bundleOf(
                            "source" to source,
                            "cnt" to binding.makerView.layersCount,
                        )
                    )
                    logEvent(
                        "diy_layer_edit",
                        "preview_click",
                        source
                    )
                }
            }
        }

        override fun onMoveUp() {
            val view = binding.makerView
            // Moving up swaps the selected layer with the next higher index, which is drawn later
            // and so appears above it. The swap is followed by a redraw and a listener call so the
            // toolbar buttons match the new position.
            val index = view.layers.indexOf(view.selected?.raw)
            if (index >= 0 && index < view.layers.size - 1) {
                try {
                    Collections.swap(view.layers, index, index + 1)
                } catch (e: Exception) {
                    // a failed swap leaves the layer order unchanged
                }
                view.invalidate()
                view.statusChangedListener?.invoke()
            }
        }

        override fun onMoveDown() {
            val view = binding.makerView
            val index = view.layers.indexOf(view.selected?.raw)
            // Requires index above 1, so a swap never moves a layer into index 0. This matches the
            // move-down button range set in initData.
            if (index > 1 && index < view.layers.size) {
                try {
                    Collections.swap(view.layers, index, index - 1)
                } catch (e: Exception) {
                    // a failed swap leaves the layer order unchanged
                }
                view.invalidate()
                view.statusChangedListener?.invoke()
            }
        }

        // Unlike onBackPressed, this path ignores open tool panels and goes straight to the exit
        // check. Both outcomes finish the activity.
        override fun onBack() {
            logEvent("diy_layer_edit", "back_click", source)
            confirmExit({
                finish()
            }, {
                // Temp file cleanup runs on the IO scope, so it is not tied to this activity's
                // lifecycle and continues after finish.
                IoCoroutineScope.launch(block = DiyFileCleanupCoroutine())
                logEvent(
                    "diy_redeem_pop",
                    "ok_click",
                    source
                )
                finish()
                true
            })
        }
    }
}
