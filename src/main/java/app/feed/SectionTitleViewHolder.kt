/*
 * Creates section title holders from a layout whose root must itself be an AppCompatTextView.
 */
package app.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SectionTitleBinding
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import java.util.Objects

class SectionTitleViewHolder(val binding: SectionTitleBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(parent: ViewGroup): SectionTitleViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.section_title_item, parent, false)
            // Inflating with attachToRoot false returns the layout's own root view.
            Objects.requireNonNull(view, "rootView")
            // The cast throws ClassCastException if the layout root is another view type; the same
            // view is passed as both binding arguments.
            val textView = view as AppCompatTextView
            val binding = SectionTitleBinding(textView, textView)
            return SectionTitleViewHolder(binding)
        }

    }
}
