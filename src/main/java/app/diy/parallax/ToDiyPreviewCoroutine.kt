/*
 * Opens the DIY preview. It turns MakeView's layers into a DiyParallaxWallpaper, built directly
 * when there are none and on the IO dispatcher otherwise. It then dismisses loading and stores the
 * source, type and wallpaper in KeyValueStore. Finally it launches DiyPreviewActivity through
 * getInputUri and logs two analytics events.
 */
package app.diy.parallax

import android.content.Intent
import androidx.core.os.bundleOf
import app.ads.AppUtils
import com.tallatro.wallpaper.data.model.diy.DiyParallaxWallpaper
import com.tallatro.wallpaper.ui.diy.parallax.DiyParallaxActivity
import com.tallatro.wallpaper.ui.diy.preview.DiyPreviewActivity
import crashreport.Analytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import wallpaper.support.launchSafely
import store.KeyValueStore

/**
 * 预览 DIY 视差效果 - 在IO线程处理图层数据后跳转预览
 */
suspend fun DiyParallaxActivity.toDiyPreviewCoroutine(activity: DiyParallaxActivity) {

    activity.showLoading()

    // 获取 MakeView 中的所有图层
    val wallpaper: DiyParallaxWallpaper = run {
        // The layer list is read on the caller's context before switching to IO, so MakeView is
        // not touched off that context.
        val layerList = activity.binding.makeView.getLayerList()

        if (layerList.isEmpty()) {
            // 没有图层时，直接生成壁纸数据
            activity.viewModel.buildWallpaper()
        } else {
            // 有图层时，在IO线程处理图层数据
            activity.viewModel.let { viewModel ->
                withContext(Dispatchers.IO) {
                    buildWallpaperCoroutine(viewModel, layerList)
                }
            }
        }
    }

    // 隐藏加载动画
    activity.loadingDialog?.let { AppUtils.dismissDialogSafely(it) }
    val source = activity.direction

    val intent = Intent(activity, DiyPreviewActivity::class.java)
    // All three entries are written before the launch, so they are already stored when the preview
    // starts.
    KeyValueStore.apply {
        put("source", source)
        put("diy_type", 3)
        put("diy_wallpaper", wallpaper)
    }
    activity.getInputUri.launchSafely(intent)

    // 日志统计
    Analytics.logEvent(
        "diy_layer_edit", "elements_click",
        bundleOf(
            "source" to source,
            "cnt" to wallpaper.layers.size
        )
    )

    // The view model's extras bundle is passed unchanged as this event's parameters.
    Analytics.logEvent(
        "diy_layer_edit",
        "preview_click",
        activity.viewModel.extras
    )
}
