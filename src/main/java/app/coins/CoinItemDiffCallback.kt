/*
 * Compares coin list entries for the list differ: sameness by reference, contents by equals, which
 * for this package's plain classes and objects is also reference.
 */
package app.coins

import androidx.recyclerview.widget.DiffUtil

object CoinItemDiffCallback : DiffUtil.ItemCallback<CoinListItem>() {

    override fun areItemsTheSame(oldItem: CoinListItem, newItem: CoinListItem): Boolean {
        return oldItem === newItem
    }

    override fun areContentsTheSame(oldItem: CoinListItem, newItem: CoinListItem): Boolean {
        return oldItem == newItem
    }
}
