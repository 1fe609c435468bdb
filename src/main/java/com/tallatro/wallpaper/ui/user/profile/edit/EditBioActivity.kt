/*
 * Hosts a bio editor that seeds its input from the intent, shows a live length counter and hands
 * the edited text back to the caller. initViews reads the intent into the bio field and wires the
 * toolbar, while initData puts that value into the input and keeps the counter in step as the user
 * types. Confirming returns the current text under the same extra key with RESULT_OK, and going
 * back finishes without setting a result.
 */
package com.tallatro.wallpaper.ui.user.profile.edit

import app.ads.source
import statusbar.StatusBarUtils
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.ads.AppUtils
import com.tallatro.wallpaper.ui.views.ToolBarView
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import app.databinding.ToolbarSearchBinding
import limits.TagLimits
import app.ui.BaseBindingActivity

class EditBioActivity : BaseBindingActivity<ViewBinding>() {
    /**
     * Looks up each required child in turn, moving id along so that when a lookup returns null the
     * exception names the missing view; the root must also be a ConstraintLayout or the cast
     * fails.
     */
    override fun inflateBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_edit_bio, null, false)
        // Tracks the id of the child view being looked up, for the error message.
        var id = R.id.edit_bio
        val searchInput = ViewBindings.findChildViewById<AppCompatEditText>(view, R.id.edit_bio)
        if (searchInput != null) {
            id = R.id.tool_bar
            val toolBar = ViewBindings.findChildViewById<ToolBarView>(view, R.id.tool_bar)
            if (toolBar != null) {
                id = R.id.tv_indicator
                val titleText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_indicator)
                if (titleText != null) {
                    return ToolbarSearchBinding(view as ConstraintLayout, searchInput, toolBar, titleText)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    var bio: String = ""

    override fun initData() {
        (binding as ToolbarSearchBinding).searchInput.apply {
            setText(bio)
            setSelection(bio.length)
            // The watcher is added after setText, so seeding the text does not refresh the
            // counter; the explicit updateCounter call below covers the initial value.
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
                    updateCounter(s?.toString())
                }
            })
        }
        updateCounter(bio)
    }

    override fun initViews() {
        StatusBarUtils.setTransparent(this)
        intent?.let {
            source(it)
            // A missing extra or a missing intent leaves bio empty; initData seeds the input from
            // this field, so the text shown depends on initViews running first.
            bio = it.getStringExtra("user_last_profile_bio") ?: ""
        }
        (binding as ToolbarSearchBinding).toolBar.apply {
            setOnNavigationClickListener {
                finish()
            }
            setOnActionClickListener {
                // Takes the live input text rather than the bio field, which typing never updates;
                // null text is returned as an empty string.
                val bio = (this@EditBioActivity.binding as ToolbarSearchBinding).searchInput.text?.toString() ?: ""
                val intent = Intent().apply {
                    putExtra("user_last_profile_bio", bio)
                }
                setResult(RESULT_OK, intent)
                finish()
            }
        }
    }

    /**
     * Passes the text length and TagLimits.maxBioLength as the format arguments, so "hello" gives
     * 5 as the first one and null text gives 0.
     */
    fun updateCounter(text: String?) {
        (binding as ToolbarSearchBinding).titleText.text = getString(
            R.string.slash_text,
            text?.length ?: 0,
            TagLimits.maxBioLength
        )
    }
}
