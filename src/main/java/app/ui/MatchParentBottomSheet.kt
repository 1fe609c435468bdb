/*
 * After the full-height peek setup, stretches the sheet's container to MATCH_PARENT so the sheet
 * fills its parent even when its content is short.
 */
package app.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup

open class MatchParentBottomSheet : FullHeightBottomSheet() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val parent = view.parent as View
        val params = parent.layoutParams
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        parent.layoutParams = params
    }
}
