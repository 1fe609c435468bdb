package ui.diy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import app.ui.BaseDialogFragment
import com.bumptech.glide.Glide
import com.tallatro.wallpaper.databinding.DialogDiyUnlockBinding
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import crashreport.Analytics
import app.ui.listeners.CancelDispatcher
import app.ui.listeners.ClickDispatcher
import app.observe.ClickHandler
import utils.getSourceFromBundle
import com.tallatro.wallpaper.misc.util.AutoClearedValue

/**
 * Dialog prompting to unlock a DIY sticker. Arguments supply the preview image URL and sticker
 * name.
 */
class DiyUnlockDialog : BaseDialogFragment() {
    var binding: DialogDiyUnlockBinding by AutoClearedValue(this)
        private set
    private var source: String = ""
    private var unlockUrl: String = ""
    private var stickerName: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.CenterDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Window features must be requested before the window gets content, so this runs before
        // the binding is inflated.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        binding = DialogDiyUnlockBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The dialog exists by onStart, so cancel rules set here hold. Back presses and outside
        // taps do not dismiss it.
        dialog?.apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            setOnCancelListener(CancelDispatcher)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Missing arguments leave the fields at their empty defaults rather than null.
        arguments?.apply {
            source = getSourceFromBundle()
            unlockUrl = getString(KEY_UNLOCK_URL, "")
            stickerName = getString(KEY_STICKER_NAME, "")
        }

        Glide
            .with(requireActivity())
            .load(unlockUrl)
            .r(R.drawable.ic_diy_sticker_placeholder)
            .h(R.drawable.ic_diy_sticker_placeholder)
            .into(binding.ivUnLockRes)

        binding.ivClose.setOnClickListener(ClickHandler(this, 10))

        binding.btnVip.visibility = View.VISIBLE
        binding.btnVip.setOnClickListener(ClickDispatcher(this, 12))

        binding.btnAd.setOnClickListener(com.facebook.login.h_2(this, 14))
        // Logged on every view creation, so a recreated dialog logs "show" again.
        Analytics.logEvent(
            "diy_unlock_pop",
            "show",
            mapOf(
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
