package app.anim

import android.view.View
import app.ads.AdUtils

/**
 * animateView 默认的 endAction：对 view 调用 AdUtils.makeInvisible。
 */
internal class ViewStartLambda(private val view: View) : () -> Unit {
    override fun invoke() {
        AdUtils.makeInvisible(view)
    }
}
