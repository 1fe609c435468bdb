/*
 * Edits one profile text field chosen by the integer extra "user_edit_text_profile_type". Profile
 * type 7 selects the home page, 12 the email, and 13 to 16 social handles. initViews reads the
 * previous text and scope type from the intent, sets the title, hint and keyboard type for the
 * field, and logs a "show" event. initData then puts the text into the editor. The action button
 * returns the edited text, the scope chosen in ProfileScopeView and the unchanged profile type
 * with RESULT_OK. Back closes the screen without a result and logs "back_click".
 */
package com.tallatro.wallpaper.ui.user.profile.edit

import android.content.Intent
import android.text.InputType
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import crashreport.Analytics
import app.ui.BaseBindingActivity
import app.databinding.EditTextBinding
import statusbar.StatusBarUtils
import com.tallatro.wallpaper.ui.user.profile.ProfileScopeView
import com.tallatro.wallpaper.ui.views.ToolBarView
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import android.app.Activity
import android.view.View

class EditTextActivity : BaseBindingActivity<EditTextBinding>() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Set from the intent in initViews and sent back unchanged, so the caller can tell which field
     * was edited.
     */
    private var profileType = 0
    private var currentText = ""

    /**
     * This relies on initViews having already filled currentText. The cursor is placed at the end,
     * so for "abc" it lands at 3.
     */
    override fun initData() {
        binding.editText.apply {
            setText(currentText)
            setSelection(currentText.length)
        }
    }

    override fun initViews() {
        StatusBarUtils.setTransparent(this)

        // When there is no intent, the title, hint, input type and scope view keep their defaults.
        intent?.let { intent ->
            intent.getStringExtra("source")
            binding.scopeView.setScopeType(
                intent.getIntExtra(
                    "user_last_scope_type",
                    1
                )
            )
            currentText = intent.getStringExtra("user_last_edit_text") ?: ""
            var title = ""
            var hint = ""
            var inputType = InputType.TYPE_CLASS_TEXT
            profileType =
                intent.getIntExtra("user_edit_text_profile_type", -1)
            when (profileType) {
                7 -> {
                    title = getString(R.string.user_profile_edit_home_label)
                    hint = getString(R.string.user_profile_home_page_hint)
                    // URI and email variations change only the keyboard layout and do not validate
                    // the text. Types 13 to 16 keep plain TYPE_CLASS_TEXT.
                    inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI
                }

                12 -> {
                    title = getString(R.string.user_profile_edit_email_label)
                    hint = getString(R.string.user_profile_email_hint)
                    inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                }

                13 -> {
                    title = getString(R.string.user_profile_edit_facebook_label)
                    hint = getString(R.string.user_profile_facebook_hint)
                }

                14 -> {
                    title = getString(R.string.user_profile_edit_instagram_label)
                    hint = getString(R.string.user_profile_instagram_hint)
                }

                15 -> {
                    title = getString(R.string.user_profile_edit_whatsapp_label)
                    hint = getString(R.string.user_profile_whatsapp_hint)
                }

                16 -> {
                    title = getString(R.string.user_profile_edit_telegram_label)
                    hint = getString(R.string.user_profile_telegram_hint)
                }

                else -> {
                    // Any type outside 7 and 12 to 16, including the -1 default, closes the
                    // screen.
                    finish()
                }
            }
            binding.toolBar.title = title
            binding.editText.apply {
                // The this. qualifier is needed because the local inputType and hint variables
                // shadow the view's properties.
                this.inputType = inputType
                this.hint = hint
            }
            Analytics.logEvent("user_edit", "show", null)
        }

        binding.toolBar.apply {
            setOnNavigationClickListener {
                finish()
                Analytics.logEvent("user_edit", "back_click", null)
            }
            setOnActionClickListener {
                // A null editor text becomes "", so the result never carries a null string.
                currentText = this@EditTextActivity.binding.editText.text?.toString().orEmpty()
                setResult(
                    Activity.RESULT_OK,
                    Intent().apply {
                        putExtra("user_last_edit_text", currentText)
                        putExtra(
                            "user_last_scope_type",
                            this@EditTextActivity.binding.scopeView.getScopeType()
                        )
                        putExtra("user_edit_text_profile_type", profileType)
                    }
                )
                finish()
            }
        }
    }

    override fun inflateBinding(): EditTextBinding {
        val view = layoutInflater.inflate(R.layout.activity_edit_text, null, false)
        // Each required child is checked in order, and missingId names the first absent one in the
        // exception. The tv_indicator view must exist for inflation to succeed, but it is not
        // passed into the binding.
        var missingId = R.id.edit_text
        val editText = ViewBindings.findChildViewById<AppCompatEditText>(view, R.id.edit_text)
        if (editText != null) {
            missingId = R.id.scope_view
            val scopeView = ViewBindings.findChildViewById<ProfileScopeView>(view, R.id.scope_view)
            if (scopeView != null) {
                missingId = R.id.tool_bar
                val toolBar = ViewBindings.findChildViewById<ToolBarView>(view, R.id.tool_bar)
                if (toolBar != null) {
                    missingId = R.id.tv_indicator
                    if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_indicator) != null) {
                        missingId = R.id.view_edit
                        val viewEdit = ViewBindings.findChildViewById<View>(view, R.id.view_edit)
                        if (viewEdit != null) {
                            return EditTextBinding(
                                view as ConstraintLayout,
                                editText,
                                scopeView,
                                toolBar,
                                viewEdit
                            )
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
