/*
 * Shows a horizontal percentage bar with a text label. init inflates the layout, checks that both
 * child views exist and builds the binding from them. The bar's maximum is fixed at 100, so
 * setProgress can write the same number to the bar and, followed by "%", to the label.
 */
package com.tallatro.wallpaper.ui.puzzle.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBindings
import androidx.core.content.ContextCompat
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import databinding.PuzzleProgressBinding
import listeners.ProgressClickListener

class PuzzleProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet?)
    : FrameLayout(context, attrs) {

    private val binding: PuzzleProgressBinding

    init {
        // The layout is inflated without attaching it, then added by hand as the only child.
        val root = LayoutInflater.from(context).inflate(R.layout.layout_puzzle_progress, this, false)
        addView(root)

        // If either child id is missing from the layout, a NullPointerException naming that
        // resource is thrown.
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(root, R.id.progress)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.progress)
            )
        val tvValue = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.tv_value)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.tv_value)
            )
        // The layout root must be a LinearLayout, or this cast fails.
        binding = PuzzleProgressBinding(root as LinearLayout, progressBar, tvValue)

        // With a maximum of 100, setProgress(45) fills 45 of 100 and shows "45%". ProgressBar
        // clamps values, so 120 fills the bar but the label still reads "120%".
        binding.progressBar.max = 100
        binding.progressBar.setOnClickListener(ProgressClickListener)

        binding.progressBar.progressDrawable =
            ContextCompat.getDrawable(context, R.drawable.bg_progress_puzzle)
    }

    @SuppressLint("SetTextI18n")
    fun setProgress(progress: Int) {
        // The label and the bar are updated from the same value, so they stay in step.
        binding.tvValue.text = "$progress%"
        binding.progressBar.progress = progress
    }

    companion object {
        const val DEFAULT_PROGRESS = 0
    }

}
