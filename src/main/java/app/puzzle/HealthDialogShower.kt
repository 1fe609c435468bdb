/*
 * Always writes the health count into the health text. The rest runs only when showDialog is true.
 * It fills the GeneralAdDialogFragment argument bundle with resource ids, strings and flags, and
 * installs the class-level ad and dismiss callbacks built from the activity. Finally it creates
 * the dialog, stores it as activity.healthDialog and shows it.
 */
package app.puzzle

import app.ads.AppUtils
import app.dialog.GeneralAdDialogFragment
import com.tallatro.wallpaper.ui.puzzle.PuzzleActivity
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R

class HealthDialogShower(private val activity: PuzzleActivity) : (Int, Boolean) -> Unit {
    override fun invoke(count: Int, showDialog: Boolean) {
        activity.binding.tvPuzzleHealth.text =
            activity.getString(R.string.x_value_text, count)
        // Returning here keeps the text update but skips every dialog step.
        if (showDialog.not()) return
        val args = GeneralAdDialogFragment.args
        // These are resource ids, not pixel sizes, so the dialog must resolve them itself.
        args.putInt("generalHeight", R.dimen.puzzle_health_dialog_height)
        args.putInt("bottomAdHeight", R.dimen.puzzle_bottom_ad_height)
        args.putBoolean("hasExistBottomAd", activity.hasBottomAd())
        args.putCharSequence("content", activity.getString(R.string.puzzle_resurgence_text))
        args.putInt("contentColor", R.color.puzzle_health_dialog_content_color)
        args.putInt("generalSrcId", R.drawable.ic_puzzle_health_state)
        args.putCharSequence("negative", activity.getString(R.string.quit))
        args.putInt("negativeBgResId", R.drawable.bg_shape_corners_18_solid_d4d4d4)
        args.putCharSequence("positive", activity.getString(R.string.sure_text))
        args.putBoolean("isShowAdState", true)
        // These are set on the fragment class, not on the new instance, so they are in place
        // before the dialog is created and shown.
        GeneralAdDialogFragment.canShowAd = CanShowAdCallback(activity)
        GeneralAdDialogFragment.onDismissCallback = OnDismissCallback(activity)
        GeneralAdDialogFragment.canShowInterstitial = CanShowInterstitialCallback(activity)
        GeneralAdDialogFragment.touchHandler = activity.adTouchListener
        val dialog = GeneralAdDialogFragment()
        dialog.arguments = args
        activity.healthDialog = dialog
        // Stored on the activity before showing so the activity can reach the dialog later.
        AppUtils.showDialogSafely(dialog, activity.supportFragmentManager, activity.TAG)
    }
}
