package app.diy.detail

import app.ads.AppUtils
import app.dialog.GeneralDialogFragment
import com.tallatro.wallpaper.ui.diy.detail.DiyDetailActivity
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import crashreport.Analytics

/**
 * Builds the unpublish confirmation dialog. The show event is logged only after the dialog is
 * passed to the fragment manager.
 */
class UnpublishDialogAction(private val activity: DiyDetailActivity) : () -> Unit {
    override fun invoke() {
        val builder = GeneralDialogFragment.Builder
        builder.message = activity.getString(R.string.diy_detail_un_publish_confirm_text)
        builder.negativeText = activity.getString(R.string.cancel)
        builder.negativeBackgroundRes = R.drawable.bg_shape_corners_17_stroke_cccccc
        builder.negativeTextColorRes = R.color.diy_detail_negative_text_color
        // Cancel only logs. Yes starts the unpublish request through UnpublishYesAction.
        builder.onNegativeClick(UnpublishCancelAction)
        builder.positiveText = activity.getString(R.string.yes_text)
        builder.positiveTextColorRes = R.color.diy_detail_positive_text_color
        builder.positiveBackgroundRes = R.drawable.bg_shape_corners_17_solid_cccccc
        builder.positiveClick = UnpublishYesAction(activity)
        val dialog = builder.build()
        AppUtils.showDialog(dialog, activity.supportFragmentManager, activity.TAG)
        Analytics.logEvent("unpublish_pop", "show", null)
    }
}
