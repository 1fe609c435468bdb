/*
 * Shows a follow list in a RecyclerView: FeedLoadingMore entries get a loading row, and every
 * other entry gets a follow row with an avatar, a name and a follow button. The owner fills items
 * directly and sends its own notify calls, while clearLoading resets every row's busy state at
 * once. Row and button clicks go out through followClickListener with the bound FollowItem and a
 * Boolean the owner uses to choose its action.
 */
package app.user.follow

import app.ads.AdUtils
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import clicks.ItemClickListener
import com.bumptech.glide.Glide
import com.tallatro.wallpaper.WallpaperApplication
import com.tallatro.wallpaper.data.model.FeedItem
import com.tallatro.wallpaper.data.model.FeedLoadingMore
import com.tallatro.wallpaper.data.model.user.FollowItem
import com.tallatro.wallpaper.databinding.ItemFollowContentBinding
import androidx.core.content.ContextCompat
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import app.feed.LoadingViewHolder

class FollowAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The caller owns and changes this list; the adapter never adds or removes entries, so each
     * change needs a matching notify call.
     */
    val items = arrayListOf<FeedItem>()
    /**
     * Stays null until the owner sets it; while it is null, clicks do nothing because of the safe
     * call in onBindViewHolder.
     */
    var followClickListener: ((FollowItem?, toFollow: Boolean) -> Unit)? = null

    @SuppressLint("NotifyDataSetChanged")
    fun clearLoading() {
        // Only FollowItem entries carry the flag, and the full notify is used because any row may
        // be showing its progress bar.
        items.forEach {
            if (it is FollowItem) {
                it.loading = false
            }
        }
        notifyDataSetChanged()
    }

    /**
     * These numbers must match the cases in onCreateViewHolder: 4 builds a LoadingViewHolder and
     * any other value builds a FollowViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is FeedLoadingMore -> 4
            else -> 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (holder is FollowViewHolder) {
            // Entries of any other type return here without being bound.
            val followItem = item as? FollowItem ?: return
            // The closure captures this row's item, so a recycled holder reports the item it was
            // last bound to.
            val onClick: (Boolean) -> Unit = { toFollow: Boolean -> followClickListener?.invoke(followItem, toFollow) }
            Glide.with(holder.binding.root.context)
                .load(followItem.img)
                .placeholder(R.color.bg_feed_item_place_holder)
                .error(R.color.bg_feed_item_place_holder)
                .into(holder.binding.ivPhoto)
            holder.binding.tvName.text = followItem.name
            // Both branches set the text, color, start drawable and background, because a recycled
            // holder keeps whatever the previous row left. Relation 2 gives the following style,
            // and any other value gives the follow style with a plus icon.
            if (followItem.relation == 2) {
                holder.binding.tvFollowAction.text =
                    holder.binding.tvFollowAction.context.getString(R.string.following_text)
                holder.binding.tvFollowAction.setTextColor(
                    ContextCompat.getColor(
                        WallpaperApplication.instance,
                        R.color.follow_item_action_following_color
                    )
                )
                holder.binding.tvFollowAction.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    0
                )
                holder.binding.tvFollowAction.setBackgroundResource(R.drawable.bg_shape_corners_20_stroke_app_main_color)
            } else {
                holder.binding.tvFollowAction.text =
                    holder.binding.tvFollowAction.context.getString(R.string.follow_text)
                holder.binding.tvFollowAction.setTextColor(
                    ContextCompat.getColor(
                        WallpaperApplication.instance,
                        R.color.follow_item_action_follow_color
                    )
                )
                holder.binding.tvFollowAction.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_add_plus,
                    0,
                    0,
                    0
                )
                holder.binding.tvFollowAction.setBackgroundResource(R.drawable.bg_shape_corners_20_solid_app_main_color)
            }
            // While the flag is set, the progress bar takes the button's place until clearLoading
            // or a new bind turns it off.
            if (followItem.loading) {
                holder.binding.tvFollowAction.visibility = View.GONE
                AdUtils.showView(holder.binding.loadingBar)
            } else {
                holder.binding.loadingBar.visibility = View.GONE
                AdUtils.showView(holder.binding.tvFollowAction)
            }
            // The button and the whole row call the same callback, with different
            // ItemClickListener arguments.
            holder.binding.tvFollowAction.setOnClickListener(ItemClickListener(onClick, 1))
            holder.binding.root.setOnClickListener(ItemClickListener(onClick, 2))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            4 -> {
                LoadingViewHolder.create(parent)
            }

            else -> {
                val inflater = LayoutInflater.from(parent.context)
                FollowViewHolder(ItemFollowContentBinding.inflate(inflater, parent, false))
            }
        }
    }

    override fun getItemCount(): Int = items.size
}
