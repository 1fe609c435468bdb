/*
 * Wraps a BannerBinding row so the adapter can reach its views.
 */
package app.holder

import androidx.recyclerview.widget.RecyclerView
import databinding.BannerBinding

class AdBannerHolder(
    val binding: BannerBinding
) : RecyclerView.ViewHolder(binding.root) {
    companion object
}
