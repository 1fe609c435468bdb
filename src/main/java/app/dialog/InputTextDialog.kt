/*
 * Collects a line of text in a bottom-style dialog and hands it back to the host as a fragment
 * result. Arguments set the title, button label, initial text, hint and styling, and each is
 * skipped when absent. A positive "input_indicator" value adds a length limit, shows the counter
 * and attaches an InputTextWatcher. The watcher calls updateIndicator on each edit, which
 * refreshes the counter and switches the OK button between active and disabled.
 */
package app.dialog

import app.ads.AdUtils
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import app.databinding.DialogInputTextBinding
import com.tallatro.wallpaper.misc.util.AutoClearedValue
import androidx.core.content.ContextCompat
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R

class InputTextDialog : DialogFragment() {

    companion object {
        val emptyBundle = Bundle()
        const val RESULT_INPUT_TEXT_KEY = "input_result"
    }

    private var binding: DialogInputTextBinding by AutoClearedValue(this)

    /**
     * Initial text from the arguments, used for the prefill and the first indicator update; later
     * edits do not update it.
     */
    private var inputContent: String = ""
    /**
     * Limit read from "input_indicator", or -1 when absent; in that case no filter or watcher is
     * added.
     */
    private var maxLength: Int = 0
    private var activeColor: Int = -1
    private var disabledColor: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.InputBottomDialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogInputTextBinding.inflate(inflater, container, false)
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.run {
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            // Cancelling by back press or outside tap posts no result, and neither do the blocking
            // and cancel taps below.
            setOnCancelListener { }
        }

        val context = requireContext()
        activeColor = ContextCompat.getColor(context, R.color.tool_bar_action_color)
        disabledColor = ContextCompat.getColor(context, R.color.tool_bar_disabled_color)

        arguments?.apply {
            val title = getString("title_text")
            if (!title.isNullOrEmpty()) binding.tvTitle.text = title

            val doneText = getString("done_text")
            if (!doneText.isNullOrEmpty()) binding.tvOk.text = doneText

            inputContent = getString("input_content", "")

            val contentColor = getInt("content_color", -1)
            val contentSize = getInt("content_size", -1)
            val hintColor = getInt("hint_color", -1)
            val hintText = getString("input_hint", "")

            binding.editContent.run {
                if (inputContent.isNotEmpty()) setText(inputContent)
                if (contentColor != -1) setTextColor(ContextCompat.getColor(this.context, contentColor))
                if (contentSize != -1) setTextSize(contentSize.toFloat())
                if (hintColor != -1) setHintTextColor(ContextCompat.getColor(this.context, hintColor))
                if (hintText.isNotEmpty()) hint = hintText
            }

            maxLength = getInt("input_indicator", -1)

            val indicatorColor = getInt("indicator_color", -1)
            val indicatorSize = getInt("indicator_size", -1)

            binding.tvIndicator.apply {
                if (indicatorColor != -1) setTextColor(ContextCompat.getColor(this.context, indicatorColor))
                if (indicatorSize != -1) setTextSize(indicatorSize.toFloat())
            }
        }

        binding.blocking.setOnClickListener {
            dismissAllowingStateLoss()
        }

        binding.tvCancel.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.tvOk.setOnClickListener {
            // The text goes to the host as the "request_code" fragment result.
            parentFragmentManager.setFragmentResult("request_code", Bundle().apply {
                // A null text is sent as an empty string, so the key is always present in the
                // result.
                putString(RESULT_INPUT_TEXT_KEY, binding.editContent.text?.toString() ?: "")
            })
            dismissAllowingStateLoss()
        }

        if (maxLength > 0) {
            val lengthFilter = InputFilter.LengthFilter(maxLength)
            // Assigning the array replaces any filters the layout set, so only this limit applies.
            binding.editContent.filters = arrayOf(lengthFilter)

            AdUtils.showView(binding.tvIndicator)

            binding.editContent.addTextChangedListener(InputTextWatcher(this))
        }

        // This runs after setOnClickListener, which makes the view clickable again, so the enabled
        // state set here is the one that holds.
        updateIndicator(inputContent)
    }

    /**
     * Counts the text and enables OK only for a count in 1..maxLength. Only the ' ' character is
     * stripped for the emptiness test, so other whitespace counts as content. When anything
     * besides spaces is present, the full length including spaces is used: "a b" gives 3 and "   "
     * gives 0. With maxLength 0 or -1 the range is empty and OK stays disabled. It uses binding
     * and the colors set in onViewCreated, so it must run after that point.
     */
    fun updateIndicator(input: String?) {
        var count = 0
        // Input made only of spaces counts as empty
        if (!input.isNullOrEmpty()) {
            val noEmpty = input.replace(" ", "")
            if (noEmpty.isNotEmpty()) {
                count = input.length
            }
        }

        // Formatted from R.string.slash_text with the count and the limit, for example 3 and 20.
        binding.tvIndicator.text = getString(R.string.slash_text, count, maxLength)

        if (count in 1..maxLength) {
            binding.tvOk.setTextColor(activeColor)
            binding.tvOk.isClickable = true
        } else {
            binding.tvOk.setTextColor(disabledColor)
            binding.tvOk.isClickable = false
        }
    }
}
