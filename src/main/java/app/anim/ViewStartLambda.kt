package app.anim

import android.view.View
import app.ads.AdUtils

/**
 * animateView 默认的 endAction：对 view 调用 AdUtils.invisible。
 */
internal class ViewStartLambda(private val view: View) : () -> Unit {
    override fun invoke() {
        AdUtils.invisible(view)
    }
}
