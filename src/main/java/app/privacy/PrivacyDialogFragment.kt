/*
 * Builds a consent dialog whose message ends with the policy title as a tappable link, and records
 * the user's acceptance. onCreateDialog appends the title after the content text and a space, puts
 * a URLSpan over just that title, and places the text in a padded TextView. The dialog's only
 * button calls accept, which stores the flag, posts the fragment result and then closes the
 * dialog.
 */
package app.privacy

import android.app.Dialog
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import app.ads.dismissDialogSafe
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import prefs.SPUtils

/**
 * Asks for consent to the privacy policy. Accepting stores "privacy_policy_accepted" (which
 * AppUtils.shouldShowPrivacyPolicy reads) and sets the fragment result "privacyPolicy" with
 * "accepted" = true before closing; the dialog can't be dismissed otherwise.
 */
class PrivacyDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Together with setCanceledOnTouchOutside(false) below, this leaves the accept button as
        // the only way to close the dialog.
        isCancelable = false
        val context = requireContext()
        val policy = getString(R.string.login_protocol_privacy)
        val content = SpannableStringBuilder(getString(R.string.privacy_dialog_content)).append(' ')
        // start is taken after the added space, so the link covers only the policy title; for
        // example, 40 characters of content plus the space gives start 41.
        val start = content.length
        content.append(policy)
        content.setSpan(URLSpan(PRIVACY_POLICY_URL), start, content.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // 24dp in pixels; the sides get all of it, the top half and the bottom none, so a density
        // of 2.0 gives 48px at the sides and 24px at the top.
        val padding = (24 * resources.displayMetrics.density).toInt()
        val message = TextView(context).apply {
            text = content
            // Without LinkMovementMethod the link does not react to taps.
            movementMethod = LinkMovementMethod.getInstance()
            setPadding(padding, padding / 2, padding, 0)
        }
        return AlertDialog.Builder(context)
            .setTitle(policy)
            .setView(message)
            .setPositiveButton(R.string.privacy_dialog_accept) { _, _ -> accept() }
            .create()
            .apply { setCanceledOnTouchOutside(false) }
    }

    /**
     * The flag is stored before the result is posted, so code that reacts to the result and reads
     * the flag already finds it set.
     */
    private fun accept() {
        SPUtils.putBoolean("privacy_policy_accepted", true)
        setFragmentResult("privacyPolicy", bundleOf("accepted" to true))
        dismissDialogSafe()
    }

    companion object {
        const val PRIVACY_POLICY_URL = "https://app-legal.example/privacy_policy"
    }
}
