/*
 * Fills a TextView with one styled sentence: muted prefix text, then two bold, underlined,
 * highlighted phrases that each open a fixed web page when tapped, joined by a muted connector
 * word. Offsets are computed by hand from string lengths as the builder grows, so each step
 * depends on the exact number of spaces appended before it.
 */
package login

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView

import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R

import permission.PermissionHelper
import androidx.core.content.ContextCompat

object LoginAgreementText {
    // Builds "<prefix> <terms of service> <and> <privacy policy>" with clickable, highlighted links.
    @JvmStatic
    fun setProtocolText(context: Context, tv: TextView) {
        val builder = SpannableStringBuilder()
        val textTertiaryLevel = ContextCompat.getColor(context, R.color.text_tertiary_level_color)
        val textFisrtLevel = ContextCompat.getColor(context, R.color.text_first_level_color)
        val privacyTermsFormat = context.getString(R.string.login_protocol_prefix)
        val termsOfService = context.getString(R.string.login_protocol_terms_service)
        val and = context.getString(R.string.login_protocol_and)
        val privacyPolicy = context.getString(R.string.login_protocol_privacy)
        // The prefix ends here, and the space appended next sits at this index.
        val privacyStart = privacyTermsFormat.length
        builder.append(
            privacyTermsFormat,
            ForegroundColorSpan(textTertiaryLevel),
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        builder.append(" ")

        // Skip that one space. Example: a 10-char prefix and a 16-char terms phrase put the phrase
        // at 11 through 26, with an exclusive end of 27.
        val termsOfServiceStart = privacyStart + 1
        val termsOfServiceEnd = termsOfServiceStart + termsOfService.length
        // Opens the page through PermissionHelper using the clicked view's own context, not the
        // one passed in.
        val termsOfServiceClickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val context: Context = widget.context
                PermissionHelper.openUrl(
                    context,
                    "https://app-legal.example/terms_of_service"
                )
            }
        }
        builder.append(
            termsOfService,
            termsOfServiceClickableSpan,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(
            UnderlineSpan(),
            termsOfServiceStart,
            termsOfServiceEnd,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(
            StyleSpan(Typeface.BOLD),
            termsOfServiceStart,
            termsOfServiceEnd,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(
            ForegroundColorSpan(textFisrtLevel),
            termsOfServiceStart,
            termsOfServiceEnd,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // Sets the clickable span, which append has already attached, to the same range as the
        // styles above.
        builder.setSpan(
            termsOfServiceClickableSpan,
            termsOfServiceStart,
            termsOfServiceEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // The connector starts after the space appended on the next line, and its end also takes
        // in the space that follows it. Continuing the example, a 3-char connector gives the range
        // 28 to 32.
        val andStart = termsOfServiceEnd + 1
        val andEnd = andStart + and.length + 1
        builder.append(" ")
        builder.append(and, ForegroundColorSpan(textTertiaryLevel), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.append(" ")
        builder.setSpan(
            StyleSpan(Typeface.NORMAL),
            andStart,
            andEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val privacyPolicyClickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val context: Context = widget.context
                PermissionHelper.openUrl(
                    context,
                    "https://app-legal.example/privacy_policy"
                )
            }
        }
        builder.append(" ")
        builder.append(privacyPolicy, privacyPolicyClickableSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Two spaces separate the connector from the privacy phrase: andEnd covers the first and
        // this line skips the second. In the example the phrase starts at 33.
        val privacyPolicyStart = andEnd + 1
        // The privacy phrase is the last text appended, so it ends at the builder's length.
        val privacyPolicyEnd = builder.length
        builder.setSpan(UnderlineSpan(), privacyPolicyStart, privacyPolicyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(StyleSpan(Typeface.BOLD), privacyPolicyStart, privacyPolicyEnd  , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(ForegroundColorSpan(textFisrtLevel), privacyPolicyStart, privacyPolicyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tv.text = builder
        tv.isClickable = true
        tv.linksClickable = true
        // Without LinkMovementMethod, the ClickableSpans would not receive taps.
        tv.movementMethod = LinkMovementMethod.getInstance()
        tv.isSingleLine = false
        // Lets the sentence wrap onto a second line but no further.
        tv.maxLines = 2
    }
}
