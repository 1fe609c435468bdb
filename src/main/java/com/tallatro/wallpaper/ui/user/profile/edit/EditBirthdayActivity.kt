/*
 * Lets the user pick a birthday and a scope value, then hands both back to the caller. initViews
 * reads the source, current birthday and scope type from the intent, shows them, and opens a
 * birthday picker dialog when the edit row is tapped. The picker's answer arrives through the
 * fragment result listener registered in initData, which overwrites the birthday field and its
 * label. Confirming returns that field and the scope view's current type with RESULT_OK.
 */
package com.tallatro.wallpaper.ui.user.profile.edit

import statusbar.StatusBarUtils
import android.content.Intent
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.tallatro.wallpaper.ui.user.profile.ProfileScopeView
import com.tallatro.wallpaper.ui.views.ToolBarView
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import app.databinding.ProfileToolbarBinding
import app.ui.BaseBindingActivity
import app.ads.AppUtils
import dialog.BirthdayDialogFragment

class EditBirthdayActivity : BaseBindingActivity<ViewBinding>() {
    var source: String = ""
    var birthday: String = ""

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Checks six children in order, moving id along so the exception names the first missing one;
     * the arrow and state views are only checked for presence and are not kept in the binding.
     */
    override fun inflateBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_edit_birthday, null, false)
        // Tracks the id of the child view being looked up, for the error message.
        var id = R.id.iv_birthday_arrow
        if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_birthday_arrow) != null) {
            id = R.id.scope_view
            val profileView = ViewBindings.findChildViewById<ProfileScopeView>(view, R.id.scope_view)
            if (profileView != null) {
                id = R.id.tool_bar
                val toolBar = ViewBindings.findChildViewById<ToolBarView>(view, R.id.tool_bar)
                if (toolBar != null) {
                    id = R.id.tv_birthday
                    val titleText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_birthday)
                    if (titleText != null) {
                        id = R.id.tv_birthday_state
                        if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_birthday_state) != null) {
                            id = R.id.view_edit
                            val divider = ViewBindings.findChildViewById<View>(view, R.id.view_edit)
                            if (divider != null) {
                                return ProfileToolbarBinding(
                                    view as ConstraintLayout,
                                    profileView,
                                    toolBar,
                                    titleText,
                                    divider
                                )
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initViews() {
        StatusBarUtils.setTransparent(this)
        // Stays 1 when there is no intent or the scope extra is absent, and that value is what the
        // scope view starts with.
        var scopeType = 1
        intent?.let {
            source = it.getStringExtra("source") ?: ""
            birthday = it.getStringExtra("user_last_birthday") ?: ""
            scopeType = it.getIntExtra(
                "user_last_scope_type",
                1
            )
        }
        (binding as ProfileToolbarBinding).apply {
            toolBar.setOnNavigationClickListener {
                finish()
            }
            toolBar.setOnActionClickListener {
                val intent = Intent().apply {
                    putExtra("user_last_birthday", birthday)
                    // The scope type is read from the view at confirm time, so any change made in
                    // it after setup is what the caller receives.
                    putExtra("user_last_scope_type", profileView.getScopeType())
                }
                setResult(RESULT_OK, intent)
                finish()
            }

            divider.setOnClickListener {
                // Tapping the edit row opens the picker and passes on the source read from the
                // intent; the chosen value comes back through the listener set up in initData.
                AppUtils.showDialogSafely(BirthdayDialogFragment.newInstance(source), supportFragmentManager, TAG)
            }

            titleText.text = birthday
            profileView.setScopeType(scopeType)
        }
    }

    override fun initData() {
        // The listener is tied to this activity's lifecycle; a result under request_choose_code
        // replaces the birthday, and a bundle without result_choose_text sets it to an empty
        // string.
        supportFragmentManager.setFragmentResultListener(
            "request_choose_code",
            this
        ) { _, result ->
            // The chosen month/day becomes the birthday returned on confirm.
            birthday = result.getString("result_choose_text", "")
            (binding as ProfileToolbarBinding).titleText.text = birthday
        }
    }
}
