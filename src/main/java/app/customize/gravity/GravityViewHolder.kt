/*
 * Holds the inflated item binding for GravityAdapter rows; the binding's root serves as the item
 * view.
 */
package app.customize.gravity

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemCustomizeElementBinding

class GravityViewHolder(val binding: ItemCustomizeElementBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object
}
