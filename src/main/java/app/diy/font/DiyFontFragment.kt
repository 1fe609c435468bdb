/*
 * Runs the text panel of the photo editor. The panel opens an input dialog as soon as its views
 * are set up, and again on each tap of tvAddText. Each non-blank entry is passed to textListener.
 * The back icon and the system back both end in menu event 4 on the view model that the activity
 * shares. The binding is built by hand in createBinding.
 */
package app.diy.font

import android.view.LayoutInflater
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import app.dialog.InputTextDialog
import diy.emoji.EmojiPickerFragment
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.ui.BaseBindingFragment
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import app.databinding.FragmentDiyFontBinding
import diy.edit.DiyEditSharedViewModel
import wallpaper.util.createFragmentFactory

class DiyFontFragment : BaseBindingFragment<ViewBinding>() {

    companion object

    /** Gets each text the user enters; the editor draws it on the photo as it draws an emoji. */
    var textListener: EmojiPickerFragment.EmojiSelectListener? = null

    private val viewModel by activityViewModels<DiyEditSharedViewModel> { createFragmentFactory() }

    override fun initViews() {
        // The input dialog is this fragment's child, so its "request_code" result comes here.
        childFragmentManager.setFragmentResultListener("request_code", viewLifecycleOwner) { _, result ->
            result.getString(InputTextDialog.RESULT_INPUT_TEXT_KEY)?.takeIf { it.isNotBlank() }?.let { textListener?.onEmojiSelected(it) }
        }
        requireView().findViewById<View>(R.id.tvAddText).setOnClickListener { showInputDialog() }
        showInputDialog()

    }

    override fun initData() {
        (binding!! as FragmentDiyFontBinding).ivBack.setOnClickListener(::onBackClickListener)
        // Back from this panel closes the panel (menu 4), not the editor.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { viewModel.postMenuEvent(4) }
    }

    private fun showInputDialog() {
        val args = bundleOf(
            "title_text" to getString(R.string.diy_text_input_title),
            "input_hint" to getString(R.string.diy_text_input_hint),
            "input_indicator" to 30,
        )
        // The dialog is shown through childFragmentManager because fragment results stay inside
        // one FragmentManager. Showing it with the parent's manager would bypass the listener set
        // in initViews.
        InputTextDialog().also { it.arguments = args }.show(childFragmentManager, "input_text")
    }

    private fun onBackClickListener(v: View) {
        // The tap goes through the dispatcher so that the callback from initData handles it the
        // same way as a system back press.
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): ViewBinding {
        val view = inflater.inflate(R.layout.fragment_diy_font, container, false)
        // Only ivBack is looked up. If the layout lacks it, this fails at once with the view's
        // resource name in the message.
        val ivBack = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivBack)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.ivBack))
            )
        // The layout's root must be a ConstraintLayout, otherwise this cast throws.
        return FragmentDiyFontBinding(view as ConstraintLayout, ivBack)
    }
}
