/*
 * Logs the detail screen's publish click and opens the publish confirmation dialog on the given
 * activity.
 */
package app.diy.detail

import com.tallatro.wallpaper.ui.diy.detail.DiyDetailActivity
import crashreport.Analytics

class PublishButtonClickAction(private val activity: DiyDetailActivity) : () -> Unit {
    override fun invoke() {
        Analytics.logEvent("w_detail", "publish_click", null)
        DiyDetailActivity.showPublishConfirm(activity)
    }
}
