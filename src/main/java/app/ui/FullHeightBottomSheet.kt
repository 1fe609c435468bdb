/*
 * Makes a bottom sheet open at full screen height by setting its peek height to the display height
 * from the system metrics.
 */
package app.ui

import android.content.res.Resources
import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class FullHeightBottomSheet : BottomSheetDialogFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any failure, such as a parent that is not a View, is swallowed, and the default peek
        // height stays.
        try {
            val sheet = view.parent as View
            val behavior = BottomSheetBehavior.from(sheet)
            val height = Resources.getSystem().displayMetrics.heightPixels
            behavior.peekHeight = height
        } catch (e: Exception) {
        }
    }
}
