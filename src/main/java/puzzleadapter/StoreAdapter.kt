/*
 * Callers fill list and set userCoin, then notify the adapter themselves, because rows read the
 * balance only when bound. A click passes the holder's position at the time of the click.
 */
package puzzleadapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.tallatro.wallpaper.data.model.puzzle.StoreItem
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R

/**
 * Rows of one puzzle store list: how many lives or hints, and their price in coins or a reward
 * video (type 1). A row the balance can't pay is dimmed; clicks report the row's position.
 */
class StoreAdapter : RecyclerView.Adapter<StoreAdapter.StoreHolder>() {
    val list = ArrayList<StoreItem>()
    var storeType = 1
    var userCoin = 0
    var onItemClick: ((Int) -> Unit)? = null

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreHolder =
        StoreHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_puzzle_store, parent, false))

    override fun onBindViewHolder(holder: StoreHolder, position: Int) {
        val item = list[position]
        // An amount of 3 is shown as "x 3".
        holder.amountText.text = "x ${item.amount}"
        // Type 1 rows show the ad text in place of a price.
        holder.priceText.text = if (item.type == 1) {
            holder.itemView.context.getString(R.string.customize_free_ad_text)
        } else {
            item.price.toString()
        }
        // Set on every bind because holders are reused; otherwise a spinner could stay on a
        // recycled row.
        holder.loading.visibility = if (item.loading) View.VISIBLE else View.GONE
        // With userCoin 30, a row priced 50 is drawn at half alpha and a row priced 30 at full
        // alpha. Ad rows are never dimmed.
        holder.itemView.alpha = if (item.type == 1 || item.price <= userCoin) 1f else 0.5f
        holder.itemView.setOnClickListener {
            // Read at click time, so the position stays correct after rows above it are inserted
            // or removed.
            onItemClick?.invoke(holder.bindingAdapterPosition)
        }
    }

    class StoreHolder(view: View) : RecyclerView.ViewHolder(view) {
        val amountText: AppCompatTextView = view.findViewById(R.id.tv_store_amount)
        val priceText: AppCompatTextView = view.findViewById(R.id.tv_store_price)
        val loading: ProgressBar = view.findViewById(R.id.pb_store_loading)
    }
}
