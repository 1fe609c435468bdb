/*
 * Shows a bottom sheet of instructions with a title, body and two buttons, taken from static
 * fields in the companion that the caller sets before showing it. An empty field keeps the layout
 * text, and an empty body is replaced by built text that carries a terms link. The positive button
 * runs clickCallback first. Both buttons dismiss the sheet and then clear the two callbacks, while
 * onDismiss runs dismissCallback.
 */
package app.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.DialogInstructionsBinding
import com.tallatro.wallpaper.misc.util.AutoClearedValue
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import androidx.core.content.ContextCompat
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import spans.SpannableUtils

class InstructionsDialog : BottomSheetDialogFragment() {
    companion object {
        /**
         * These texts are never reset in this class, so values set for one showing carry over to
         * the next unless changed.
         */
        var titleText: CharSequence = ""
        var contentText: CharSequence = ""
        var positiveText: CharSequence = ""
        var negativeText: CharSequence = ""
        var clickCallback: (() -> Boolean)? = null
        var dismissCallback: (() -> Boolean)? = null

        /**
         * Returns the companion so setup calls can be chained; the Boolean the callback returns is
         * ignored in this class.
         */
        fun setClickListener(click: () -> Boolean): Companion {
            clickCallback = click
            return this
        }
    }

    private var binding: DialogInstructionsBinding by AutoClearedValue(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogInstructionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (view.parent as View).setBackgroundColor(Color.TRANSPARENT)

        if (titleText.isNotEmpty()) binding.titleTV.text = titleText

        val contentView = binding.contentTV
        if (contentText.isNotEmpty()) {
            contentView.text = contentText
        } else {
            val start = getString(R.string.upload_instruction_content)
            val end = getString(R.string.service_policy)
            val termsColor = ContextCompat.getColor(requireContext().applicationContext, R.color.open_click_url_text_color)
            val spanStr = SpannableUtils.buildLinkText(start, end, termsColor, "https://app.example/terms_of_service")
            // Needed so the link span in the text reacts to taps.
            contentView.movementMethod = LinkMovementMethod.getInstance()
            contentView.text = spanStr
        }

        if (positiveText.isNotEmpty()) {
            binding.positiveBtn.text = positiveText
        }

        if (negativeText.isNotEmpty()) {
            binding.negativeBtn.text = negativeText
        }

        binding.negativeBtn.setOnClickListener {
            dismissAllowingStateLoss()
            clickCallback = null
            dismissCallback = null
        }

        binding.positiveBtn.setOnClickListener {
            clickCallback?.invoke()
            dismissAllowingStateLoss()
            clickCallback = null
            dismissCallback = null
        }
    }
}
