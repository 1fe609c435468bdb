/*
 * Wraps a BindingBase row so the adapter can reach its views.
 */
package app.holder

import androidx.recyclerview.widget.RecyclerView
import app.databinding.BindingBase

class AdInterstitialHolder(
    val binding: BindingBase
) : RecyclerView.ViewHolder(binding.root) {
    companion object
}
