package app.anim

import android.view.View
import app.ads.AdUtils

/**
 * animateView 默认的 startAction：对 view 调用 AdUtils.showView。
 */
internal class ViewResetLambda(private val view: View) : () -> Unit {
    override fun invoke() {
        AdUtils.showView(view)
    }
}
