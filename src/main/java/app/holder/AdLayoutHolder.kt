/*
 * Wraps a CoinsCenterNativeAdMaxBinding row, keeping the binding so the adapter reaches its views.
 */
package app.holder

import androidx.recyclerview.widget.RecyclerView
import databinding.CoinsCenterNativeAdMaxBinding

class AdLayoutHolder(
    val binding: CoinsCenterNativeAdMaxBinding
) : RecyclerView.ViewHolder(binding.root) {
    companion object
}
