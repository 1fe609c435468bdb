package app.coins

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tallatro.wallpaper.data.model.args.WatchVideoArgs
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import crashreport.Analytics
import app.databinding.RelativeTextBinding

class WatchVideoDialogFragment : BottomSheetDialogFragment() {

    private var binding: RelativeTextBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.watch_videwo_dialog_fragment, container, false)
        // missingId always names the view checked next, so the message names the first absent one;
        // e.g. with coinIV and messageTV present but okTV absent, it names okTV.
        var missingId = R.id.coinIV
        if (ViewBindings.findChildViewById<ImageView>(rootView, R.id.coinIV) != null) {
            missingId = R.id.messageTV
            val messageTV = ViewBindings.findChildViewById<TextView>(rootView, R.id.messageTV)
            if (messageTV != null) {
                missingId = R.id.okTV
                val okTV = ViewBindings.findChildViewById<TextView>(rootView, R.id.okTV)
                if (okTV != null) {
                    missingId = R.id.touchView
                    val touchView = ViewBindings.findChildViewById<View>(rootView, R.id.touchView)
                    if (touchView != null) {
                        // The layout's root must itself be a RelativeLayout, or this cast throws.
                        val layout = rootView as RelativeLayout
                        binding = RelativeTextBinding(layout, messageTV, okTV, touchView)
                        return layout
                    }
                }
            }
        }
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Makes the sheet's parent container transparent behind the inflated layout.
        view.parent.apply { (this as View).setBackgroundColor(Color.TRANSPARENT) }
        val args = arguments?.getParcelable<WatchVideoArgs>("arguments_args")
        // Without args the count falls back to an empty string in the formatted message.
        binding!!.firstText.text = getString(R.string.watch_a_video_to_earn_coins, args?.count ?: "")

        // The listener gets this fragment, the possibly null args and 0.
        binding!!.secondText.setOnClickListener(EmojiTextClickListener(this, args, 0))
        // The show event is logged only when args were passed, since it needs their balance and
        // extra bundle.
        if (args != null) {
            Analytics.logEvent(
                "earn_coin_dialog",
                "show",
                Analytics.putBalance(args.balance, args.extraBundle)
            )
        }
    }
}
