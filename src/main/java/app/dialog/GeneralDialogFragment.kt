/*
 * Shows a frameless, centered dialog configured mostly through static companion fields: text,
 * colors, sizes, background drawables, cancel behavior and two click callbacks. Callers set these
 * fields, then call newInstance. It attaches the shared args Bundle as arguments, from which only
 * generalHeight is read. Because the fields are static, values persist into every later instance
 * until reassigned. onStart applies the cancel settings, onViewCreated applies the styling and
 * click handling, and onDismiss forwards to InstructionsDismissListener.
 */
package app.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.fragment.app.DialogFragment
import androidx.core.content.ContextCompat
import app.databinding.DialogFragmentGeneralBinding
import app.ui.listeners2.InputCancelListener
import com.tallatro.wallpaper.misc.util.AutoClearedValue
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R

class GeneralDialogFragment : DialogFragment() {
    private var binding: DialogFragmentGeneralBinding by AutoClearedValue(this)

    companion object Factory {
        // A single Bundle shared by all instances. A key put for one dialog is still there for the
        // next.
        val args = Bundle()
        var cancelable = true

        @DrawableRes
        var backgroundResId = -1
        var generalText: CharSequence = ""

        @ColorRes
        var generalTextColor = -1

        var generalTextSize = -1
        var negativeText: CharSequence = ""

        @ColorRes
        var negativeTextColor = -1

        var negativeTextSize = -1

        @DrawableRes
        var negativeBgResId = -1
        var positiveText: CharSequence = ""

        @ColorRes
        var positiveTextColor = -1

        var positiveTextSize = -1

        @DrawableRes
        var positiveBgResId = -1

        //确认和取消点击
        @set:JvmName("putConfirmClick")
        var confirmClick: (() -> Boolean)? = null
        // These setters are exposed to Java as putConfirmClick and putCancelClick.
        @set:JvmName("putCancelClick")
        var cancelClick: (() -> Boolean)? = null
        var canceledOnTouchOutside = false

        // Each call makes a new fragment but hands it the same args object.
        fun newInstance(): GeneralDialogFragment {
            return GeneralDialogFragment().apply {
                arguments = args
            }
        }

        // Returns the companion so calls can chain, e.g. setConfirmClick { true }.setCancelClick {
        // false }.
        fun setConfirmClick(click: () -> Boolean): Factory {
            GeneralDialogFragment.confirmClick = click
            return this
        }

        fun setCancelClick(click: () -> Boolean): Factory {
            GeneralDialogFragment.cancelClick = click
            return this
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NO_FRAME removes the dialog frame, and setStyle has to come before the dialog is
        // created.
        setStyle(STYLE_NO_FRAME, R.style.CenterDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // requestFeature has to run before DialogFragment sets the window content after
        // onCreateView. A null dialog skips it.
        dialog?.window?.apply {
            requestFeature(Window.FEATURE_NO_TITLE)
        }
        binding = DialogFragmentGeneralBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            // This runs after DialogFragment has applied its own cancelable state, so the
            // companion values take effect. InputCancelListener replaces the cancel listener
            // DialogFragment registered.
            setCancelable(cancelable)
            setCanceledOnTouchOutside(canceledOnTouchOutside)
            setOnCancelListener(InputCancelListener)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Forwarded after the base class has finished its own dismissal handling.
        InstructionsDismissListener.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Applied even when arguments is null, unlike the styling below.
        if (backgroundResId != -1) {
            binding.backgroundLayout.setBackgroundResource(backgroundResId)
        }
        val ctx = requireContext()
        // The text, color, size and background values come from the companion, yet they are
        // applied only when arguments is non-null, which newInstance ensures.
        arguments?.let {
            val generalHeight = it.getInt("generalHeight", -1)
            if (generalHeight != -1) {
                binding.ivBgGeneral.layoutParams =
                    binding.ivBgGeneral.layoutParams.apply {
                        width = ViewGroup.LayoutParams.MATCH_PARENT
                        height = resources.getDimensionPixelSize(generalHeight)
                    }
            }
            //内容
            binding.tvGeneralText.apply {
                // Empty text keeps the layout's text. A size such as 18 is passed on as 18f.
                if (generalText.isNotEmpty()) {
                    text = generalText
                }
                if (generalTextColor != -1) {
                    setTextColor(ContextCompat.getColor(ctx, generalTextColor))
                }
                if (generalTextSize != -1) {
                    textSize = generalTextSize.toFloat()
                }
            }
            //negative按钮
            binding.tvGeneralNegative.apply {
                if (negativeText.isNotEmpty()) {
                    text = negativeText
                }
                if (negativeTextColor != -1) {
                    setTextColor(ContextCompat.getColor(ctx, negativeTextColor))
                }
                if (negativeTextSize != -1) {
                    textSize = negativeTextSize.toFloat()
                }
                if (negativeBgResId != -1) {
                    setBackgroundResource(negativeBgResId)
                }
            }

            //positive按钮
            binding.tvGeneralPositive.apply {
                if (positiveText.isNotEmpty()) {
                    text = positiveText
                }
                if (positiveTextColor != -1) {
                    setTextColor(ContextCompat.getColor(ctx, positiveTextColor))
                }
                if (positiveTextSize != -1) {
                    textSize = positiveTextSize.toFloat()
                }
                if (positiveBgResId != -1) {
                    setBackgroundResource(positiveBgResId)
                }
            }
        }
        //点击事件
        binding.tvGeneralNegative.setOnClickListener {
            // A null callback, or a false result, leaves the dialog open, and only true dismisses
            // it.
            if (cancelClick?.invoke() == true) {
                dismiss()
            }
        }
        binding.tvGeneralPositive.setOnClickListener {
            // Follows the same rule as the negative button, using confirmClick.
            if (confirmClick?.invoke() == true) {
                dismiss()
            }
        }
    }
}
