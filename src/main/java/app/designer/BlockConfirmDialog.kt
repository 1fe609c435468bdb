/*
 * Shows a bottom-sheet confirmation whose message depends on an integer block type stored in its
 * arguments, and reports the user's choice through BlockConfirmListener. newInstance stores the
 * type under "block_type". onViewCreated reads it back, picks the wallpaper or designer text,
 * wires the two buttons and then fires onReady. The listener comes from the host context in
 * onAttach when that context implements the interface, or it can be assigned directly on the
 * public field.
 */
package app.designer

import android.os.Bundle
import android.view.View
import app.databinding.DialogBlockConfirmBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import com.tallatro.wallpaper.misc.util.AutoClearedValue

class BlockConfirmDialog : BottomSheetDialogFragment() {

    private var binding: DialogBlockConfirmBinding by  AutoClearedValue(this)

    interface BlockConfirmListener{
        fun onReady()
        fun onConfirm()
        fun onDismiss()
    }

    var listener:BlockConfirmListener? = null

    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        // Replaces listener only when the host implements the interface, so a listener assigned
        // before attach is otherwise kept.
        if(context is BlockConfirmListener) {
            listener = context
        }
    }

    override fun onCreateView(
        inflater: android.view.LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the fragment attaches the returned root itself.
        binding = DialogBlockConfirmBinding.bind(
                inflater.inflate(R.layout.dialog_block_confirm, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val parent: View = view.parent as View
        // Clears the background of the sheet's container view so only this layout's own background
        // shows.
        parent.setBackgroundColor(android.graphics.Color.TRANSPARENT)
        // block type 1 is a wallpaper, anything else a designer
        val isWallpaper = arguments?.getInt("block_type", 0) == 1
        val msgId = if (isWallpaper) R.string.blocked_wallpaper_confirm_content else R.string.blocked_designer_confirm_content
        binding.messageTV.text = getString(msgId)
        // Each button requests dismissal of the sheet before the listener is called.
        binding.unblockTV.setOnClickListener {
            dismiss()
            listener?.onConfirm()
        }
        // The report button ends in onDismiss, not onConfirm.
        binding.reportTV.setOnClickListener {
            dismiss()
            listener?.onDismiss()
        }
        // Called last, after the message and both buttons are set up.
        listener?.onReady()
    }

    companion object {
        fun newInstance(type:Int): BlockConfirmDialog {
            val args = Bundle().apply {
                putInt("block_type", type)
            }
            val fragment = BlockConfirmDialog()
            fragment.arguments = args
            return fragment
        }
    }
}
