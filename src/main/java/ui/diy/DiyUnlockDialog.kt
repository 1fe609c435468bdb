/*
 * Asks the user how to unlock a DIY sticker: it shows the sticker image from the unlock_url
 * argument with a close button, a VIP button and an ad button. Back press and outside touches do
 * not cancel it, so leaving it depends on its buttons. The ad button sends the url back to the
 * caller as a fragment result under diy_unlock_request_code.
 */
package ui.diy

import app.ads.source
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import app.ui.BaseDialogFragment
import com.bumptech.glide.Glide
import com.tallatro.wallpaper.databinding.DialogDiyUnlockBinding
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import crashreport.Analytics
import app.ui.listeners.CancelDispatcher
import app.ui.listeners.ClickDispatcher
import app.observe.ClickHandler
import com.tallatro.wallpaper.misc.util.AutoClearedValue

class DiyUnlockDialog : BaseDialogFragment() {
    var binding: DialogDiyUnlockBinding by AutoClearedValue(this)
        private set
    var source: String = ""
    private var unlockUrl: String = ""
    var stickerName: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate because the style has to be in place before the dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.CenterDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        binding = DialogDiyUnlockBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            // Applied in onStart, once the dialog object exists.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            setOnCancelListener(CancelDispatcher.INSTANCE_5)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.apply {
            source = source(this)
            // Both values fall back to empty when the argument is missing.
            unlockUrl = getString(KEY_UNLOCK_URL, "")
            stickerName = getString(KEY_STICKER_NAME, "")
        }

        // Glide is tied to the activity here, and the placeholder is also shown when loading
        // fails.
        Glide
            .with(requireActivity())
            .load(unlockUrl)
            .placeholder(R.drawable.ic_diy_sticker_placeholder)
            .error(R.drawable.ic_diy_sticker_placeholder)
            .into(binding.ivUnLockRes)

        binding.ivClose.setOnClickListener(ClickHandler(this, 10))

        binding.btnVip.visibility = View.VISIBLE
        binding.btnVip.setOnClickListener(ClickDispatcher(this, 12))

        // The sticker page shows the reward ad for this sticker once the result reaches it.
        binding.btnAd.setOnClickListener {
            // The result goes to whichever FragmentManager listener is registered for this key.
            // The dialog dismisses right after, so each tap delivers the url once.
            setFragmentResult("diy_unlock_request_code", bundleOf(KEY_UNLOCK_URL to unlockUrl))
            dismiss()
        }
        // Logged every time the view is created, so a recreated dialog logs the event again.
        Analytics.logEvent(
            "diy_unlock_pop",
            "show",
            bundleOf(
                "source" to source,
                "name" to stickerName
            )
        )
    }

    companion object {
        private const val KEY_STICKER_NAME = "sticker_name"
        private const val KEY_UNLOCK_URL = "unlock_url"
    }
}
