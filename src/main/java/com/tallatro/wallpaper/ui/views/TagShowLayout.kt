/*
 * Shows the strings in tagSet as chips in a FlexboxLayout, each ending in an icon that deletes
 * that tag when tapped, followed by a count indicator. tagSet is public, so callers change it and
 * then call refreshTags. refreshTags removes every child view, rebuilds the chips in insertion
 * order plus the indicator, then calls onEndRefreshListener. When the two apply listeners are set,
 * they take over all styling of the chips or the indicator, and detaching clears all three
 * listeners.
 */
package com.tallatro.wallpaper.ui.views

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.google.android.flexbox.FlexboxLayout
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import app.databinding.TagIndicatorBinding
import app.databinding.TagItemBinding
import app.databinding.TagLayoutBinding
import display.CoinImageSpan
import limits.TagLimits
import androidx.core.content.ContextCompat
import java.util.LinkedHashSet
import java.util.Objects

class TagShowLayout(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    private val binding: TagLayoutBinding

    /**
     * Insertion-ordered and free of duplicates, so adding a tag twice yields one chip.
     */
    val tagSet = LinkedHashSet<String>()

    private val tagDeleteSpan: ClickableSpan

    /**
     * -1 means no custom icon, which makes refreshTags use ic_close_16dp.
     */
    @DrawableRes
    var deleteIconRes: Int = -1

    var onEndRefreshListener: (() -> Unit)? = null

    var onApplyTagViewListener: ((TextView) -> Unit)? = null

    var onApplyIndicatorListener: ((TextView) -> Unit)? = null

    fun getTagList(): List<String> = tagSet.toList()

    fun getTagSize(): Int = tagSet.size

    init {
        val inflater = LayoutInflater.from(context)
        val root = inflater.inflate(R.layout.layout_flex_box_layout, this, false)
        addView(root)
        Objects.requireNonNull(root, "rootView")
        binding = TagLayoutBinding(root as FlexboxLayout, root)
        // One span shared by every chip. Chip text is the name plus "#", and a tap removes the
        // text before the last "#" from tagSet, then rebuilds.
        tagDeleteSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                (widget as? TextView)?.let {
                    val text = it.text?.toString() ?: ""
                    // lastIndexOf keeps tags that contain "#" themselves: the tag "a#b" becomes
                    // chip text "a#b#", whose last "#" sits at index 3, giving back "a#b".
                    val tagName = text.substring(0, text.lastIndexOf("#"))
                    tagSet.remove(tagName)
                    refreshTags()
                }
            }
        }
    }

    fun addIndicator() {
        val inflater = LayoutInflater.from(context)
        val binding = TagIndicatorBinding.inflate(inflater, null)
        val indicatorText = binding.tvIndicator
        // A set onApplyIndicatorListener gets the bare TextView, and the default text and
        // background are skipped. The count includes empty strings, which get no chip.
        if (onApplyIndicatorListener != null) {
            onApplyIndicatorListener?.invoke(indicatorText)
        } else {
            // Example: with 3 tags, slash_text is formatted with 3 and TagLimits.MAX_TAGS.
            indicatorText.text = indicatorText.context.getString(
                R.string.slash_text, tagSet.size,
                TagLimits.MAX_TAGS
            )
            indicatorText.setBackgroundResource(R.drawable.bg_shape_cor_20_solid_bg_help_stroke_text_tertiary)
        }
        this.binding.flexboxLayout.addView(binding.root)
    }

    fun refreshTags() {
        binding.flexboxLayout.removeAllViews()
        if (tagSet.isEmpty()) {
            addIndicator()
            onEndRefreshListener?.invoke()
            return
        }
        tagSet.forEach {
            if (it.isEmpty()) {
                return@forEach
            }
            val inflater = LayoutInflater.from(context)
            val binding = TagItemBinding.inflate(inflater, null)
            val tvTagName = binding.tvTagName
            tvTagName.gravity = Gravity.CENTER
            val sb = SpannableStringBuilder(it)
            // For "cats", startIndex 4 and endIndex 5 cover only the appended "#", so both the
            // icon span and tagDeleteSpan sit on that one character.
            val startIndex = it.length
            val endIndex = it.length + 1
            sb.append("#")
            val drawableRes = if (deleteIconRes != -1) deleteIconRes else R.drawable.ic_close_16dp
            sb.setSpan(
                CoinImageSpan(
                    tvTagName.context,
                    drawableRes
                ), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            sb.setSpan(tagDeleteSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            tvTagName.text = sb
            // LinkMovementMethod routes touches on the text to its ClickableSpan; without it,
            // tapping the icon would not remove the tag.
            tvTagName.movementMethod = LinkMovementMethod.getInstance()
            if (onApplyTagViewListener != null) {
                onApplyTagViewListener?.invoke(tvTagName)
            }else{
                tvTagName.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.user_profile_tag_select_text_color
                    )
                )
                tvTagName.setBackgroundResource(R.drawable.bg_shape_corners_40_solid_app_main_color)
            }
            this.binding.flexboxLayout.addView(binding.root)
        }
        addIndicator()
        onEndRefreshListener?.invoke()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // With the listeners cleared, chips built after a reattach use the default styling until
        // the listeners are set again.
        onEndRefreshListener = null
        onApplyIndicatorListener = null
        onApplyTagViewListener = null
    }
}
