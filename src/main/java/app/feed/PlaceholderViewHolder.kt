/*
 * Creates the placeholder row by inflating item_placeholder into a SingleViewBinding, whose
 * rootView becomes the holder's item view.
 */
package app.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SingleViewBinding
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import java.util.Objects

class PlaceholderViewHolder(binding: SingleViewBinding) : RecyclerView.ViewHolder(binding.rootView) {
    companion object {
        fun create(parent: ViewGroup): PlaceholderViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_placeholder, parent, false)
            // requireNonNull throws NullPointerException with the message "rootView" if inflation
            // yields null.
            Objects.requireNonNull(view, "rootView")
            val binding = SingleViewBinding(view)
            return PlaceholderViewHolder(binding)
        }
    }
}
