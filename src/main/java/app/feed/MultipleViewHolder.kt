/*
 * Holds a DualBannerBinding row together with an optional callback typed for Multiple items.
 */
package app.feed

import androidx.recyclerview.widget.RecyclerView
import app.databinding.DualBannerBinding
import app.common.Callback
import com.tallatro.wallpaper.data.model.Multiple

class MultipleViewHolder(
    val binding: DualBannerBinding,
    val callback: Callback<Multiple>?
) : RecyclerView.ViewHolder(binding.root) {
    companion object

}
