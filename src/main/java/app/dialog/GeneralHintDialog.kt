/*
 * Shows a hint dialog that the user cannot close by back press or outside tap. Its background
 * height, colors, message text and OK button are each overridden from the fragment arguments when
 * present, and otherwise left as the layout defines them. What OK does is decided by the shared
 * clickCallback in the companion, which the caller sets before the user taps: tapping calls it,
 * and the dialog closes unless it returns false.
 */
package app.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import app.databinding.DialogFragmentGeneralHintBinding
import com.tallatro.wallpaper.misc.util.AutoClearedValue
import androidx.core.content.ContextCompat
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R

class GeneralHintDialog : DialogFragment() {

    private var binding: DialogFragmentGeneralHintBinding by AutoClearedValue(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.CenterDialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        binding = DialogFragmentGeneralHintBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.run {
            // Back press and outside taps cannot close it, so the user closes it through the OK
            // button.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            // Clearing the callback on cancel keeps a cancelled dialog's action from being left
            // for the next dialog that uses the shared field.
            setOnCancelListener {
                clickCallback = null
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = requireContext()

        arguments?.apply {
            // Each argument below treats -1 (or empty text) as "not given", so an absent key
            // leaves the layout value untouched. "generalHeight" is a dimension resource id, which
            // is turned into pixels below.
            val bgGeneralHeight = getInt("generalHeight", -1)
            if (bgGeneralHeight != -1) {
                binding.ivBgGeneral.apply {
                    val lp = layoutParams as ViewGroup.LayoutParams
                    lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                    lp.height = this@GeneralHintDialog.resources.getDimensionPixelSize(bgGeneralHeight)
                    layoutParams = lp
                }
            }

            // Color arguments here are color resource ids resolved through ContextCompat.getColor,
            // not ARGB values.
            val bgGeneralColor = getInt("bgGeneralColor", -1)
            if (bgGeneralColor != -1) {
                binding.layout.setBackgroundColor(ContextCompat.getColor(context, bgGeneralColor))
            }

            val contentColor = getInt("contentColor", -1)
            val content = getCharSequence("content", "")
            val contentSizePxValue = getInt("contentSize", -1)

            binding.tvContent.apply {
                if (content.isNotEmpty()) setText(content)
                if (contentColor != -1) setTextColor(ContextCompat.getColor(context, contentColor))
                if (contentSizePxValue != -1) setTextSize(contentSizePxValue.toFloat())
            }

            val positiveText = getCharSequence("positive", "")
            val positiveBgResId = getInt("positiveBgResId", -1)
            val positiveColor = getInt("positiveColor", -1)
            val positiveSize = getInt("positiveSize", -1)

            binding.tvOk.apply {
                if (positiveText.isNotEmpty()) text = positiveText
                if (positiveColor != -1) setTextColor(ContextCompat.getColor(context, positiveColor))
                if (positiveSize != -1) setTextSize(positiveSize.toFloat())
                if (positiveBgResId != -1) setBackgroundResource(positiveBgResId)
            }
        }

        // With no callback set, invoke yields null, which is not false, so OK still dismisses.
        binding.tvOk.setOnClickListener {
            // The dialog closes unless the callback returns false.
            if (clickCallback?.invoke() != false) dismiss()
        }
    }

    companion object {
        /**
         * Because it lives in the companion, it is shared by all instances and outlives any single
         * dialog; in this class only the cancel listener resets it.
         */
        var clickCallback: (() -> Boolean)? = null
        val emptyBundle = Bundle()
    }
}
