/*
 * Does the same as PublishButtonClickAction: logs the detail screen's publish click and shows the
 * publish confirmation.
 */
package app.diy.detail

import com.tallatro.wallpaper.ui.diy.detail.DiyDetailActivity
import crashreport.Analytics

class PublishClickAction(private val activity: DiyDetailActivity) : () -> Unit {
    override fun invoke() {
        Analytics.logEvent("w_detail", "publish_click", null)
        DiyDetailActivity.showPublishConfirm(activity)
    }
}
