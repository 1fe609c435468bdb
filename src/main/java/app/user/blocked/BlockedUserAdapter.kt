/*
 * Shows blocked-user rows and an optional loading-more footer in a RecyclerView. The owner fills
 * items directly and must notify the adapter itself. getItemViewType maps FeedLoadingMore to type
 * 4 and everything else to 1. onCreateViewHolder builds a LoadingViewHolder or a
 * BlockedUserViewHolder from a hand-checked binding, and onBindViewHolder fills only BlockedAuthor
 * rows. Taps go out through onUnblockListener, and each author's loading flag decides whether its
 * action text or a progress bar shows.
 */
package app.user.blocked

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.CircleAvatarBinding
import app.feed.LoadingViewHolder
import com.bumptech.glide.Glide
import com.tallatro.view.CircleImageView
import com.tallatro.wallpaper.data.model.FeedItem
import com.tallatro.wallpaper.data.model.FeedLoadingMore
import com.tallatro.wallpaper.data.model.user.BlockedAuthor
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import app.ads.AdUtils

/**
 * 本类描述 :被屏蔽用户列表
 */
class BlockedUserAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The owner edits this list in place. Entries that are neither BlockedAuthor nor
     * FeedLoadingMore get a user row that is left unbound.
     */
    val items = ArrayList<FeedItem>()
    /**
     * Receives the row's author and true for a tap on the action text, or false for a tap anywhere
     * on the row.
     */
    var onUnblockListener: ((BlockedAuthor?, Boolean) -> Unit)? = null

    /**
     * Resets every author's loading flag so each row shows its action text again. The whole list
     * is redrawn because any row may have been the one loading.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun clearLoadingStates() {
        items.forEach { item -> if (item is BlockedAuthor) { item.loading = false } }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // 4 is the "loading more" footer type, everything else is a blocked user row
        if (viewType != 4) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_blocked_user, parent, false)
            // missingId is moved forward just before each lookup, so when a child is absent the
            // exception below names the first ID that did not resolve.
            var missingId = R.id.fl_action
            val actionLayout = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_action)
            if (actionLayout != null) {
                missingId = R.id.iv_photo
                val avatarView = ViewBindings.findChildViewById<CircleImageView>(view, R.id.iv_photo)
                if (avatarView != null) {
                    missingId = R.id.loading_bar
                    val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.loading_bar)
                    if (progressBar != null) {
                        missingId = R.id.tv_follow_action
                        val titleText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_follow_action)
                        if (titleText != null) {
                            missingId = R.id.tv_name
                            val subtitleText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_name)
                            if (subtitleText != null) {
                                // The root must also be a LinearLayout; any other root fails this
                                // cast with ClassCastException instead of the message below.
                                val binding = CircleAvatarBinding(
                                    view as LinearLayout, actionLayout, avatarView, progressBar, titleText, subtitleText
                                )
                                return BlockedUserViewHolder(binding)
                            }
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        // Reached only for view type 4, the FeedLoadingMore footer.
        return LoadingViewHolder.create(parent)
    }

    override fun getItemCount(): Int = items.size

    /**
     * Example: items [author, author, FeedLoadingMore] give types 1, 1, 4.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is FeedLoadingMore -> 4
            else -> 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (holder is BlockedUserViewHolder) {
            val itm = item as? BlockedAuthor
            // The listener field is read at tap time, so a listener assigned after binding still
            // receives the taps.
            val onUnblock = { block: Boolean -> onUnblockListener?.invoke(itm, block); Unit }
            if (itm != null) {
                Glide.with(holder.binding.rootLayout.context)
                    .load(itm.img)
                    .placeholder(R.color.bg_feed_item_place_holder)
                    .error(R.color.bg_feed_item_place_holder)
                    .into(holder.binding.avatarView)
                holder.binding.subtitleText.text = itm.name
                // Both branches set both views because a recycled holder keeps the previous row's
                // visibility. Exactly one of the action text and the spinner ends up visible.
                if (itm.loading) {
                    holder.binding.titleText.visibility = View.GONE
                    AdUtils.showView(holder.binding.progressBar)
                } else {
                    holder.binding.progressBar.visibility = View.GONE
                    AdUtils.showView(holder.binding.titleText)
                }
                holder.binding.titleText.setOnClickListener { onUnblock(true) }
                // A row tap reports false, which the fragment ignores apart from its null check.
                holder.binding.rootLayout.setOnClickListener { onUnblock(false) }
            }
        }
    }

}
