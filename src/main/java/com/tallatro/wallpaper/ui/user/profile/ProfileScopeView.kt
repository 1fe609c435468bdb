/*
 * A two-option scope picker that inflates a layout with two option rows and a title, then shows a
 * check icon beside the selected row. The selection lives in scopeType. setScopeType stores it and
 * redraws the icons, and both the initial setup and the two click listeners go through it. A value
 * of 0 selects the second row, and any other value selects the first.
 */
package com.tallatro.wallpaper.ui.user.profile

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import app.databinding.LinearTextPairBinding

class ProfileScopeView constructor(
    context: Context, attributeSet: AttributeSet?
) : FrameLayout(context, attributeSet) {

    /**
     * Assembled by hand in init from the inflated layout, wrapping the root and the two option
     * rows.
     */
    private val binding: LinearTextPairBinding

    /**
     * Defaults to 1, which selects the first row, matching the call in init.
     */
    private var scopeType = 1
    fun getScopeType() = scopeType
    private val checkedIcon = ContextCompat.getDrawable(context, R.drawable.ic_right_action_white)

    init {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.layout_user_profile_scope, this, false)
        addView(view)

        // Builds the exception thrown when a required child is absent, naming its resource.
        fun missingView(id: Int) = NullPointerException(
            "Missing required view with ID: ".plus(view.resources.getResourceName(id))
        )

        val firstText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_only)
            ?: throw missingView(R.id.tv_only)
        val secondText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_public)
            ?: throw missingView(R.id.tv_public)
        // The title is looked up only to require that it exists; the result is discarded.
        ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_scope_title)
            ?: throw missingView(R.id.tv_scope_title)
        // The cast requires the layout root to be a LinearLayout.
        binding = LinearTextPairBinding(view as LinearLayout, firstText, secondText)

        // Draws the initial check; without it neither row shows an icon until one is clicked.
        setScopeType(1)

        binding.firstText.setOnClickListener {
            setScopeType(1)
        }
        binding.secondText.setOnClickListener {
            setScopeType(SCOPE_PUBLIC)
        }
    }

    // Scope 0 marks the public option, any other value marks the "only" option.
    private fun setScopeItem(scope: Int) {
        if (scope == 0) {
            binding.firstText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null, null, null, null
            )
            binding.secondText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null, null, checkedIcon, null
            )
        } else {
            binding.secondText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null, null, null, null
            )
            binding.firstText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null, null, checkedIcon, null
            )
        }
    }

    fun setScopeType(type: Int) {
        // The value is stored unchecked, so setScopeType(5) makes getScopeType return 5 while the
        // first row shows as checked.
        scopeType = type
        setScopeItem(scopeType)
    }

    companion object {
        const val SCOPE_PUBLIC = 0
    }
}
