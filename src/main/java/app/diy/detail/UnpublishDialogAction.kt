/*
 * Builds and shows the unpublish confirmation dialog: a confirm text, a cancel button wired to
 * UnpublishCancelAction and a yes button wired to UnpublishYesAction, then logs that the dialog
 * was shown.
 */
package app.diy.detail

import app.ads.AppUtils
import app.dialog.GeneralDialogFragment
import com.tallatro.wallpaper.ui.diy.detail.DiyDetailActivity
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import crashreport.Analytics

class UnpublishDialogAction(private val activity: DiyDetailActivity) : () -> Unit {
    override fun invoke() {
        // Factory is used without a constructor call, so its settings are shared, and each dialog
        // built here overwrites the settings of the last one.
        val builder = GeneralDialogFragment.Factory
        builder.generalText = activity.getString(R.string.diy_detail_un_publish_confirm_text)
        builder.negativeText = activity.getString(R.string.cancel)
        builder.negativeBgResId = R.drawable.bg_shape_corners_17_stroke_cccccc
        builder.negativeTextColor = R.color.diy_detail_negative_text_color
        builder.setCancelClick(UnpublishCancelAction)
        builder.positiveText = activity.getString(R.string.yes_text)
        builder.positiveTextColor = R.color.diy_detail_positive_text_color
        builder.positiveBgResId = R.drawable.bg_shape_corners_17_solid_cccccc
        builder.confirmClick = UnpublishYesAction(activity)
        val dialog = builder.newInstance()
        // activity.TAG is used as the fragment tag.
        AppUtils.showDialogSafely(dialog, activity.supportFragmentManager, activity.TAG)
        Analytics.logEvent("unpublish_pop", "show", null)
    }
}
