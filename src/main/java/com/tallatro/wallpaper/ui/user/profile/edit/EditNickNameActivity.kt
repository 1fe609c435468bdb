/*
 * Edits the nickname and gates the confirm action on a validity check that reruns after each
 * change. initViews reads the current nickname from the intent, fills the helper text and wires
 * the toolbar; initData attaches a watcher to the input and then seeds it. Every change goes
 * through updateCounterAndAction, which refreshes the length counter, copies the input into the
 * nickName field, and recolors and enables or disables the toolbar action. Confirming returns the
 * input text with RESULT_OK.
 */
package com.tallatro.wallpaper.ui.user.profile.edit

import statusbar.StatusBarUtils
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.tallatro.wallpaper.ui.views.ToolBarView
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import app.databinding.EditNickNameBinding
import limits.TagLimits
import app.ui.BaseBindingActivity
import dialog.NickNameProvider
import ui.widgets.NoOpTextViewAction
import androidx.core.content.ContextCompat

class EditNickNameActivity : BaseBindingActivity<ViewBinding>() {
    /**
     * Resolves five children in order, moving id along so the exception names the first missing
     * one; the root must be a ConstraintLayout for the cast to succeed.
     */
    override fun inflateBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_edit_nick_name, null, false)
        // Tracks the id of the child view being looked up, for the error message.
        var id = R.id.edit_nick_name
        val editNickName = ViewBindings.findChildViewById<AppCompatEditText>(view, R.id.edit_nick_name)
        if (editNickName != null) {
            id = R.id.tool_bar
            val toolBar = ViewBindings.findChildViewById<ToolBarView>(view, R.id.tool_bar)
            if (toolBar != null) {
                id = R.id.tv_helper
                val tvHelper = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_helper)
                if (tvHelper != null) {
                    id = R.id.tv_indicator
                    val tvIndicator = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_indicator)
                    if (tvIndicator != null) {
                        id = R.id.view_edit
                        val viewEdit = ViewBindings.findChildViewById<View>(view, R.id.view_edit)
                        if (viewEdit != null) {
                            return EditNickNameBinding(
                                view as ConstraintLayout,
                                editNickName,
                                toolBar,
                                tvHelper,
                                tvIndicator,
                                viewEdit
                            )
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    var nickName: String = ""

    override fun initData() {
        (binding as EditNickNameBinding).editNickName.apply {
            // Added before setText below, so seeding the text already fires afterTextChanged once;
            // the explicit call after it runs the same update again with the same value.
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    updateCounterAndAction(s?.toString())
                }
            })
        };
        (binding as EditNickNameBinding).editNickName.apply {
            setText(nickName)
            setSelection(nickName.length)
        }
        updateCounterAndAction(nickName)
    }

    override fun initViews() {
        StatusBarUtils.setTransparent(this)
        intent?.let {
            it.getStringExtra("source")
            // Empty when the extra or the intent is missing; initData seeds the input from this
            // field, so it has to be set before that runs.
            nickName = it.getStringExtra("user_last_nick_name") ?: ""
        }
        (binding as EditNickNameBinding).apply {
            // The characters "@<>/." are passed as the format argument of the helper message.
            tvHelper.text = getString(
                R.string.login_complete_nick_name_error,
                "@<>/."
            )

            toolBar.setOnNavigationClickListener {
                finish()
            }
            // Returns the live input text at the moment of confirming; null text becomes an empty
            // string.
            toolBar.setOnActionClickListener {
                val intent = Intent().apply {
                    putExtra(
                        "user_last_nick_name",
                        (binding as EditNickNameBinding).editNickName.text?.toString() ?: ""
                    )
                }
                setResult(RESULT_OK, intent)
                finish()
            }
        }
    }

    /**
     * The counter uses the argument's length with TagLimits.maxNickNameLength, so a null argument
     * shows 0, while nickName is taken from the input itself rather than from text.
     */
    fun updateCounterAndAction(text: String?) {
        (binding as EditNickNameBinding).tvIndicator.text = getString(
            R.string.slash_text,
            text?.length ?: 0,
            TagLimits.maxNickNameLength
        )
        nickName = (binding as EditNickNameBinding).editNickName.text?.toString() ?: ""

        (binding as EditNickNameBinding).toolBar.apply {
            // Both the action's color and its clickable flag follow this one result, so a false
            // result draws the action in the disabled color and marks it not clickable.
            val isValid = NickNameProvider(this@EditNickNameActivity)()
            if (isValid) {
                this.binding.tvAction.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.tool_bar_action_color
                    )
                )
            } else {
                this.binding.tvAction.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.tool_bar_disabled_color
                    )
                )
            }
            this.binding.tvAction.isClickable = isValid
            (this.binding.tvAction as? androidx.appcompat.widget.AppCompatTextView)?.let(NoOpTextViewAction)
        }
    }
}
