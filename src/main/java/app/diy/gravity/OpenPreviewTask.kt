/*
 * Opens the preview screen for the gravity wallpaper. It refuses with a toast when the make view
 * has no layers. Otherwise it clones the wallpaper on the IO dispatcher, saves each image layer's
 * bitmap to a file and repoints the clone's matching elements to those files. The clone, the
 * source and diy type 4 go into the shared key-value store before the preview activity is
 * launched, and two analytics events follow.
 */
package app.diy.gravity

import android.content.Intent
import android.text.TextUtils
import androidx.core.os.bundleOf
import app.ads.AdUtils
import app.ads.AppUtils
import layer.ImageLayer
import app.diy2.toUriString
import app.image.BitmapSaver
import com.tallatro.wallpaper.ui.diy.gravity.DiyGravityActivity
import com.tallatro.wallpaper.ui.diy.preview.DiyPreviewActivity
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import crashreport.Analytics
import kotlinx.coroutines.Dispatchers
import store.KeyValueStore
import wallpaper.support.AndroidHelpers
import wallpaper.util.ErrorLogger
import wallpaper.support.UiHelpers

suspend fun openPreview(activity: DiyGravityActivity) {
    val makeView = activity.binding.makeView
    if (makeView.isLayerListEmpty()) {
        UiHelpers.showToast(activity, R.string.diy_gravity_not_add_element_hint)
        return
    }

    activity.showLoading()
    val viewModel = activity.diyViewModel
    val layerList = makeView.getLayerList()
    val copy = AdUtils.runWithContext(Dispatchers.IO) {
        val diyWallpaper = viewModel.wallpaper.clone()
        try {
            // The layer index goes into the name passed to createFile, for example img_2 for the
            // third layer.
            for (originalIndex in layerList.indices) {
                val layer = layerList.getOrNull(originalIndex)
                if (layer is ImageLayer) {
                    val imageLayer = layer as ImageLayer
                    val bitmap = imageLayer.bitmap
                    val imageFile = ErrorLogger.createFile("img_$originalIndex")
                    // If saving fails, the elements keep the layer's source Uri.
                    if (BitmapSaver.save(bitmap, imageFile, 80)) {
                        val url: String = imageFile.toUriString()
                        val elements = diyWallpaper
                            .elements
                        val imageUrl: String = "${imageLayer.uri}"
                        // Every element whose url matches the layer's Uri string is repointed, so
                        // duplicates of one image all get the saved file.
                        for (element in elements) {
                            if (TextUtils.equals(
                                    element.url,
                                    imageUrl
                                )
                            ) {
                                element.url = url
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            ErrorLogger.logError(e)
        }
        diyWallpaper
    }

    activity.loadingDialog?.let { AppUtils.dismissDialogSafely(it) }


    val intent = Intent(
        activity,
        DiyPreviewActivity::class.java
    )
    val source = activity.source
    KeyValueStore.instance.put("source", source)
    KeyValueStore.instance.put("diy_type", 4)
    KeyValueStore.instance.put("diy_wallpaper", copy)
    AndroidHelpers.launchSafely(activity.resultLauncher, intent)

    // The count is read from the view model's wallpaper after launch, not from the copy.
    val elementsCount = activity.diyViewModel
        .wallpaper.elements.size

    Analytics.logEvent(
        "diy_layer_edit",
        "elements_click",
        bundleOf(
            "source" to activity.source,
            "cnt" to elementsCount
        )
    )
    Analytics.logEvent(
        "diy_layer_edit",
        "preview_click",
        activity.diyViewModel.extras
    )
}
