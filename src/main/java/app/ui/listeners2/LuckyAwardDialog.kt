/*
 * Shows the coins just won and the current balance in a centered dialog that cannot be cancelled.
 * It has an OK button and an optional "again" button. show fills the fields before the dialog is
 * added, and onViewCreated reads them once. Each button dismisses the dialog and passes a code to
 * the ValueConsumer callback: 1 for OK and 0 for again.
 */
package app.ui.listeners2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import app.databinding.DialogFragmentLuckyAwardBinding
import app.ui.BaseDialogFragment
import callbacks.ValueConsumer
import com.tallatro.wallpaper.misc.util.AutoClearedValue
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R

class LuckyAwardDialog : BaseDialogFragment() {

    var balance: Int = 0
    var awardAmount: Int = 0
    var showAgain: Boolean = true
    /**
     * This is null when the host does not implement ValueConsumer, and then the buttons only
     * dismiss.
     */
    var callback: ValueConsumer<Int>? = null

    /**
     * The private setter makes onCreateView the only place that assigns the binding.
     */
    var binding: DialogFragmentLuckyAwardBinding by AutoClearedValue(this)
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.CenterDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Window features must be requested before content is added, so this runs while the view
        // is first built.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        val view = inflater.inflate(R.layout.dialog_fragment_lucky_award, container, false)
        binding = DialogFragmentLuckyAwardBinding.bind(view)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            // Back presses and outside taps cannot close it, so the user leaves only through the
            // buttons.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            setOnCancelListener(InputCancelListener)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.coinLayout.setBalanceText(balance.toString())
        binding.tvAwardText.text = getString(R.string.lucky_award_text, awardAmount.toString())
        // When this button is hidden, only the OK path with code 1 can be reached.
        binding.flAgain.visibility = if (showAgain) View.VISIBLE else View.GONE

        binding.tvAwardOk.setOnClickListener {
            // Dismisses even when the host's state is already saved, instead of throwing.
            dismissAllowingStateLoss()
            // The page credits the prize (1: stay on the page).
            callback?.accept(1)
        }

        binding.flAgain.setOnClickListener {
            dismissAllowingStateLoss()
            callback?.accept(0)
        }
    }

    companion object {
        /** Shows the award of [value] coins over [activity], with the current balance. */
        fun show(activity: androidx.fragment.app.FragmentActivity, value: Int): LuckyAwardDialog {
            val dialog = LuckyAwardDialog()
            dialog.awardAmount = value
            // showAgain keeps its default of true, so this path always shows the again button.
            dialog.balance = app.coins.CoinManager.getBalanceValue()
            // The page credits the prize when the dialog closes (LuckyActivity.accept).
            @Suppress("UNCHECKED_CAST")
            dialog.callback = activity as? ValueConsumer<Int>
            app.ads.AppUtils.showDialogSafely(dialog, activity.supportFragmentManager, "LuckyAwardDialog")
            return dialog
        }
    }
}
