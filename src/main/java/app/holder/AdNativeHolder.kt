package app.holder

import androidx.recyclerview.widget.RecyclerView
import app.databinding.NativeAdBinding

/**
 * Holds a NativeAdBinding; the item view is the binding's root.
 */
class AdNativeHolder(
    val binding: NativeAdBinding
) : RecyclerView.ViewHolder(binding.root) {
    companion object
}
