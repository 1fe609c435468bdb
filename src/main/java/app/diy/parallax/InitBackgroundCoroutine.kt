/*
 * Loads the background for the activity's input Uri. With no Uri it only hides loading and
 * returns. Otherwise it decodes the bitmap on the IO dispatcher. On success it applies the bitmap
 * with a 50dp power on IO, then shows the bitmap and sets the seek bars. Once a Uri is present,
 * the loading dialog is dismissed whether or not decoding succeeded.
 */
package app.diy.parallax

import app.ads.AppUtils
import com.tallatro.wallpaper.data.model.diy.ParallaxPower
import com.tallatro.wallpaper.ui.diy.parallax.DiyParallaxActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 初始化背景图 - 在IO线程执行图片加载和处理，完成后更新UI
 */
suspend fun DiyParallaxActivity.initBackgroundCoroutine(activity: DiyParallaxActivity) {

    val uri = activity.inputUri
    if (uri == null) {
        activity.hideLoading()
        return
    }

    activity.showLoading()

    val viewModel = activity.viewModel
    val bitmap = withContext(Dispatchers.IO) {
        loadBitmapCoroutine(uri, viewModel)
    }

    if (bitmap == null) {
        activity.hideLoading()
    } else {
        // 创建power对象
        val power = ParallaxPower()
        val defaultPower = DisplayUtils.dp(50)
        power.powerX = defaultPower
        power.powerY = defaultPower
        val viewModel = activity.viewModel
        // The stored background power is applied before the UI update, so the seek bars show the
        // values the view model holds.
        withContext(Dispatchers.IO) {
            applyBackgroundCoroutine(bitmap, viewModel, power)
        }

        // 更新UI
        val binding = activity.binding
        binding.backgroundImage.setImageBitmap(bitmap)
        activity.updateSeekBars(power)
    }
    activity.loadingDialog?.let { AppUtils.dismissDialogSafely(it) }
}
