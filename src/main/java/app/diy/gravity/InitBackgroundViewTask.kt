/*
 * Makes the wallpaper background from the input image: it erases the image's background on the IO
 * dispatcher, shows the result, saves it to a new file and points the wallpaper's image at that
 * file on a black background.
 */
package app.diy.gravity

import app.ads.AdUtils
import app.ads.AppUtils
import app.diy2.eraseBackground
import app.diy2.toUriString
import app.image.BitmapSaver
import androidx.core.content.ContextCompat
import com.tallatro.wallpaper.ui.diy.gravity.DiyGravityActivity
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import kotlinx.coroutines.Dispatchers
import wallpaper.util.ErrorLogger

suspend fun initBackgroundView(activity: DiyGravityActivity) {
    // Without an input Uri nothing runs, not even the loading dialog.
    val uri = activity.inputUri ?: return

    activity.showLoading()

    val color = ContextCompat.getColor(
        activity.appContext,
        R.color.diy_gravity_bg_erase_color
    )

    val previewBitmap = AdUtils.runWithContext(Dispatchers.IO) {
        uri.eraseBackground(color)
    }

    activity.binding
        .ivPhoto.setImageBitmap(previewBitmap)


    activity.loadingDialog?.let { AppUtils.dismissDialogSafely(it) }

    // The dialog is dismissed before this check, so a failed erase still closes the loading dialog
    // but leaves the wallpaper unchanged.
    if (previewBitmap == null) return
    val previewFile = ErrorLogger.createFile("img_")

    AdUtils.runWithContext(Dispatchers.IO) {
        BitmapSaver.save(previewBitmap, previewFile, 90)
    }

    val previewUrl = previewFile.toUriString()

    activity.diyViewModel.wallpaper.apply {
        bgColor = "#000000"
        imgUrl = previewUrl
    }
}
