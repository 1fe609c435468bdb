/*
 * Shows a loading message that cannot be dismissed by touch or the back key, sized to 75% of the
 * screen width. The factory methods put the text in the arguments only when it is non-empty, so
 * the view otherwise falls back to R.string.loading.
 */
package app.dialog

import android.app.Dialog
import android.content.res.Resources
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.databinding.LoadingFragmentBinding
import com.tallatro.wallpaper.misc.util.AutoClearedValue
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R

class LoadingDialog : DialogFragment() {

    private var binding: LoadingFragmentBinding by AutoClearedValue(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.MyDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            // Returning true for KEYCODE_BACK consumes both its down and up events; other keys
            // pass through.
            setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
            ): View {
        binding = LoadingFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses the full display width from the system resources, so a 1080 px wide screen gives
        // 810 px; the height wraps the content.
        val width = (Resources.getSystem().displayMetrics.widthPixels * (75f /100)).toInt()
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        val defaultText: CharSequence = getString(R.string.loading)
        // Falls back to the default when there are no arguments or the key is absent.
        val loadingText = arguments?.getCharSequence("loading_text", defaultText) ?: defaultText
        if (loadingText.isNotEmpty()) {
            binding.messageTV.text = loadingText
        }
    }

    companion object {

        /**
         * An empty text leaves the arguments null, which yields the default loading string.
         */
        fun newDefaultInstance(): LoadingDialog = newInstance("")

        fun newInstance(loadingText: CharSequence): LoadingDialog = LoadingDialog().apply {
            if (loadingText.isNotEmpty()) {
                arguments = Bundle().apply {
                    putCharSequence("loading_text", loadingText)
                }
            }
        }
    }
}
