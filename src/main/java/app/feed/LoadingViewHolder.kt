/*
 * Creates the loading-more row by inflating item_loading_more and wrapping its root in a
 * FrameOnlyBinding.
 */
package app.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FrameOnlyBinding
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import java.util.Objects

class LoadingViewHolder(binding: FrameOnlyBinding) : RecyclerView.ViewHolder(binding.rootFrame) {

    companion object {
        fun create(parent: ViewGroup): LoadingViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_loading_more, parent, false)
            Objects.requireNonNull(view, "rootView")
            // The cast needs the layout's root to be a FrameLayout; any other root throws
            // ClassCastException.
            val binding = FrameOnlyBinding(view as FrameLayout)
            return LoadingViewHolder(binding)
        }
    }
}
