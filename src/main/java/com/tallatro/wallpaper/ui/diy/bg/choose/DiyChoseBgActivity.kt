/*
 * Shows a three-column grid of background choices and sends the chosen image on to an editor that
 * matches the stored DIY type. initViews reads source and diyType from KeyValueStore and sets up
 * the list, while initData tags the view model's analytics extras with a name derived from
 * diyType, wires the LiveData observers and starts LoadBackgroundsTask. Tapping the local-photo
 * entry either requests storage permissions or opens the picker, and a picked image goes to
 * CropActivity through cropLauncher. Tapping an image item shows a LoadingDialog and runs
 * PrepareImageTask. onResume and onPause manage the bottom native ad and its late-arrival
 * listener.
 */
package com.tallatro.wallpaper.ui.diy.bg.choose

import app.ads.withSource
import crashreport.Analytics
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ads.AdUtils
import app.ads.AppUtils
import app.ads.hasAllPermissions
import app.ads3.AdParamValidator
import app.callback.ActionDispatcher2
import app.databinding.DiyChoseBgBinding
import app.diy2.storagePermissions
import app.diy2.releaseActivityAds
import app.diy2.resetAdContainer
import app.dialog.LoadingDialog
import app.observe.ClickHandler
import app.observe.ObserverDispatcher
import app.ui.BaseBindingActivity
import app.ui.ItemClickListener2
import app.ui.listeners2.SwitchingObserver
import app.viewmodel.EventObserver
import wallpaper.support.UiHelpers
import com.tallatro.wallpaper.data.model.Multiple
import com.tallatro.wallpaper.data.model.diy.ChoseLocalPhoto
import com.tallatro.wallpaper.data.model.diy.ImageItem
import com.tallatro.wallpaper.ui.diy.bg.edit.DiyBgEditActivity
import com.tallatro.wallpaper.ui.diy.crop.CropActivity
import outputfiles.createOutputUri
import com.tallatro.wallpaper.ui.diy.gravity.DiyGravityActivity
import com.tallatro.wallpaper.ui.diy.parallax.DiyParallaxActivity
import kotlinx.coroutines.launch
import ad.DiyBottomNativeBannerPlacement
import media.renderer.CallbackRelay
import store.KeyValueStore
import statusbar.StatusBarUtils
import wallpaper.support.AndroidHelpers
import wallpaper.util.createMainFactory
import wallpaper.viewmodel.ChoseBgAdapter
import wallpaper.viewmodel.ChooseCallback
import wallpaper.viewmodel.LoadBackgroundsTask
import wallpaper.viewmodel.PrepareImageTask
import wallpaper.viewmodel.WallpapersViewModel
import ui.diy.PickImageContract
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R

class DiyChoseBgActivity : BaseBindingActivity<DiyChoseBgBinding>(), ItemClickListener2{
    /**
     * Public reference to the dialog shown while an image is prepared; onDestroy clears it so the
     * activity no longer holds the dialog.
     */
    var loadingDialog: LoadingDialog? = null
    val viewModel: WallpapersViewModel by viewModels { createMainFactory() }
    /**
     * initViews registers this activity as the adapter's item click listener.
     */
    val adapter = ChoseBgAdapter()

    /**
     * Read from KeyValueStore in initViews and passed to CropActivity; stays empty until then.
     */
    private var source = ""
    /**
     * Selects both the analytics name in initData and the target screen in openEditor; it stays 1
     * until initViews reads the stored value.
     */
    private var diyType = 1

    /**
     * Launched from onItemClick when storage permissions are missing; the result map goes to
     * ActionDispatcher2 together with this activity.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), ActionDispatcher2(this, 15) as androidx.activity.result.ActivityResultCallback<Map<String, Boolean>>)
    /**
     * Only albumLauncher launches this, with the crop intent; the result goes to CallbackRelay
     * together with this activity.
     */
    private val cropLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        CallbackRelay(this, 10) as androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult>
    )

    @JvmField
    val albumLauncher =
        registerForActivityResult(PickImageContract()) { uri ->
            // A cancelled pick gives null and opens nothing; a picked image is cropped first.
            if (uri != null) {
                // CropActivity receives the stored source, the next label, the picked uri and a
                // fresh uri from createOutputUri.
                AndroidHelpers.launchSafely(cropLauncher, CropActivity.createIntent(this, source, getString(R.string.next), uri, createOutputUri(), null, null))
            }
        }

    override fun inflateBinding(): DiyChoseBgBinding {
        return DiyChoseBgBinding.inflate(layoutInflater)
    }

    /**
     * Maps diyType to an analytics name: for example 3 gives "4d", and any value outside 1 to 4
     * gives "unknown".
     */
    override fun initData() {
        viewModel.extras.putString(
            "source", when (diyType) {
                1 -> "photo"
                2 -> "video"
                3 -> "4d"
                4 -> "gravity"
                else -> "unknown"
            }
        )
        // The log call comes after putString, so the show event already carries the source name.
        Analytics.logEvent("diy_bg", "show", viewModel.extras)

        viewModel.loading.observe(this, ObserverDispatcher(this, 6))
        viewModel.multiples.observe(this, SwitchingObserver(this, 5))
        viewModel.mutableEvents.observe(this, EventObserver<CharSequence> {
            UiHelpers.showToast(this@DiyChoseBgActivity, it)
        })

        // The task is given diyType as it stands when the load starts.
        val type = diyType
        // viewModelScope ties the load to the view model's lifetime rather than to this activity
        // instance.
        viewModel.viewModelScope.launch(
            block = LoadBackgroundsTask(viewModel, type)
        )
    }

    override fun initViews() {
        StatusBarUtils.setTransparent(this)
        binding.toolbar.setTitle(getString(R.string.diy_chose_title))
        source = KeyValueStore.getString("source", "")
        diyType = KeyValueStore.getInt("diy_type", 1)
        binding.toolbar.setNavigationOnClickListener(
            ClickHandler(
                this,
                11
            )
        )
        adapter.listener = this
        val space = resources.getDimensionPixelSize(R.dimen.diy_chose_list_margin_space)
        val topSpace = resources.getDimensionPixelSize(R.dimen.diy_chose_list_margin_top)
        val recyclerView = binding.recyclerView

        // Applies horizontal and top spacing only; bottom padding is zero.
        recyclerView.setPadding(space, topSpace, space, 0)
        
        recyclerView.adapter = adapter
        recyclerView.layoutManager = GridLayoutManager(this, 3)
    }

    /**
     * A null item, or any Multiple that is neither ChoseLocalPhoto nor ImageItem, does nothing and
     * logs nothing.
     */
    override fun onItemClick(holder: RecyclerView.ViewHolder, position: Int) {
        val multiple: Multiple? = adapter.getItem(position)
        if (multiple is ChoseLocalPhoto) {
            if (hasAllPermissions(appContext, storagePermissions)) {
                AndroidHelpers.launchSafely(albumLauncher, "image/*")
            } else {
                AndroidHelpers.launchSafely(permissionLauncher, storagePermissions)
            }
            Analytics.logEvent("diy_bg", "gallery_click", viewModel.extras)
        } else if (multiple is ImageItem) {
            // The dialog is stored before it is shown so loadingDialog refers to it while
            // PrepareImageTask runs.
            val dialog = LoadingDialog.newInstance(getString(R.string.save))
            loadingDialog = dialog
            AppUtils.showDialogSafely(dialog, supportFragmentManager, TAG)

            viewModel.viewModelScope.launch(
                block = PrepareImageTask(
                    image = multiple,
                    callback = ChooseCallback(this),
                    viewModel = viewModel,
                    appContext = appContext
                )
            )
            Analytics.logEvent("diy_bg", "photo_click", viewModel.extras)
        }
    }

    /**
     * Type 1 passes the uri as the "image_url" string extra; types 3 and 4 pass it through
     * KeyValueStore "input_uri" and overwrite the stored "source". Type 2 and any other value
     * start nothing.
     */
    fun openEditor(uri: Uri) {
        when (diyType) {
            1 -> {
                val imagePath = uri.toString()
                val intent = Intent(this, DiyBgEditActivity::class.java)
                intent.withSource("photo")
                intent.putExtra("diy_type", 1).putExtra("image_url", imagePath)
                UiHelpers.startActivitySafely(this, intent)
            }
            3 -> {
                val intent = Intent(this, DiyParallaxActivity::class.java)
                KeyValueStore.put("source", "4d")
                KeyValueStore.put("input_uri", uri)
                UiHelpers.startActivitySafely(this, intent)
            }
            4 -> {
                val intent = Intent(this, DiyGravityActivity::class.java)
                KeyValueStore.put("source", "gravity")
                KeyValueStore.put("input_uri", uri)
                UiHelpers.startActivitySafely(this, intent)
            }
        }
    }

    override fun onDestroy() {
        loadingDialog = null
        super.onDestroy()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The back event is logged after super.onBackPressed has already handled the press.
        Analytics.logEvent("diy_bg", "back_click", viewModel.extras)
    }

    /** The listener that shows a late native ad; it is taken off on pause, and onResume adds a new one. */
    private var nativeAdListener: AdParamValidator? = null

    override fun onPause() {
        nativeAdListener?.let { DiyBottomNativeBannerPlacement.removeListener(it) }
        super.onPause()
    }

    /**
     * Checks run in order: ad removal purchased, an ad already in the container, an ad ready to
     * show, and otherwise a listener plus a load. Every path except a load that returns true
     * applies the ad height through runIfAlive right away.
     */
    override fun onResume() {
        super.onResume()

        releaseActivityAds()

        val placement = DiyBottomNativeBannerPlacement
        val adLayout = binding.adLayout
        val borderView = adLayout
        val applyAdHeight = {
            adLayout.resetAdContainer(R.dimen.diy_action_native_ad_height)
        }

        if (AdUtils.isRemoveAdsPurchased()) {
            runIfAlive(applyAdHeight)
            return
        }
        disposables.add(borderView)
        if (adLayout.childCount > 0) {
            runIfAlive(applyAdHeight)
            return
        }
        if (placement.isReady()) {
            placement.showNativeAd(lifecycle, adLayout)
            runIfAlive(applyAdHeight)
            return
        }

        // Show the ad once it arrives, but only while this screen is still resumed
        placement.addListener(object : AdParamValidator() {
            override fun requireOidOnly(oid: String) {
                if (!isResumed) return

                placement.showNativeAd(lifecycle, adLayout)
                runIfAlive(applyAdHeight)
            }
        }.also { nativeAdListener = it })
        // When load returns true, the ad height is left to the listener above; when it returns
        // false, the height is applied immediately.
        if (placement.load(this)) {
            return
        }
        runIfAlive(applyAdHeight)
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
