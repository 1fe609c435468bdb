/*
 * Wraps a CoinsCenterNativeAdBinding row, keeping the binding for view access.
 */
package app.holder

import androidx.recyclerview.widget.RecyclerView
import databinding.CoinsCenterNativeAdBinding

class AdNativeHolder(
    val binding: CoinsCenterNativeAdBinding
) : RecyclerView.ViewHolder(binding.root) {
    companion object
}
