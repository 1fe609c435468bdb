package app.wallpaper.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment

/**
 * The information dialog the detail sheet opens: shows the text it was given; back or a tap outside
 * closes it.
 */
class InstructionsDismissListener : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val padding = (24 * resources.displayMetrics.density).toInt()
        return TextView(requireContext()).apply {
            text = arguments?.getString("text").orEmpty()
            setPadding(padding, padding, padding, padding)
        }
    }

    companion object {
        fun newInstance(source: String, text: String): InstructionsDismissListener =
            InstructionsDismissListener().apply { arguments = bundleOf("source" to source, "text" to text) }
    }
}
