/*
 * A top-level RecyclerView adapter that shows a photo row for view type 1 and, for any other type,
 * a card holding a nested list fed by the holder's childAdapter. The rows live in the public
 * profiles list, and getItemViewType returns each row's profileType, so that number picks the
 * holder. editListener is handed to each child adapter at bind time, so clicks in nested rows
 * reach the same consumer. update searches both top-level rows and the items of ProfileGroup rows,
 * then redraws everything.
 */
package app.userprofile

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import callbacks.IndexedConsumer
import com.bumptech.glide.Glide
import com.tallatro.view.CircleImageView
import com.tallatro.wallpaper.data.model.user.profile.ProfileGroup
import com.tallatro.wallpaper.data.model.user.profile.ProfilePhoto
import com.tallatro.wallpaper.data.model.user.profile.NormalProfile
import com.tallatro.wallpaper.data.model.user.profile.UserProfile
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import databinding.ItemUserProfileGroupBinding
import databinding.ItemUserProfilePhotoBinding

class UserProfileAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val profiles = ArrayList<UserProfile>()

    var editListener: IndexedConsumer<UserProfile>? = null

    override fun getItemCount(): Int {
        return profiles.size
    }

    override fun getItemViewType(position: Int): Int {
        return profiles[position].profileType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 1) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_user_profile_photo, parent, false)
            // Id reported when a required child view is missing
            var missingId = R.id.iv_edit_photo
            // missingId is advanced before each lookup, so the thrown message names the first view
            // that could not be found.
            val editPhotoView = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_edit_photo)
            if (editPhotoView != null) {
                missingId = R.id.iv_photo
                val photoView = ViewBindings.findChildViewById<CircleImageView>(view, R.id.iv_photo)
                if (photoView != null) {
                    // The inflated root must be a FrameLayout, or this cast throws.
                    val rootLayout = view as FrameLayout
                    return UserProfilePhotoViewHolder(ItemUserProfilePhotoBinding(rootLayout, editPhotoView, photoView))
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        // Every view type other than 1 gets the group card layout.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_user_profile_group, parent, false)
        val cardView = view as CardView
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_list)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.recycler_list)
            )
        return UserProfileGroupViewHolder(ItemUserProfileGroupBinding(cardView, recyclerView))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val baseItem = profiles[position]
        if (holder is UserProfilePhotoViewHolder) {
            val profilePhoto = baseItem as? ProfilePhoto
            // The listener reports the row together with the position captured at bind time.
            val clickListener = View.OnClickListener { editListener?.acceptIndexed(baseItem, position) }
            val context = holder.binding.root.context
            val photoSize = context.resources.getDimensionPixelSize(R.dimen.user_profile_photo_height)
            // The same size is used for width and height, and the placeholder and the error share
            // one color.
            Glide.with(context)
                .load(profilePhoto?.photoUrl ?: "")
                .placeholder(R.color.bg_feed_item_place_holder)
                .error(R.color.bg_feed_item_place_holder)
                .override(photoSize, photoSize)
                .into(holder.binding.ivPhoto)
            holder.binding.ivEditPhoto.setOnClickListener(clickListener)
        } else if (holder is UserProfileGroupViewHolder) {
            val profileGroup = baseItem as? ProfileGroup
            val childAdapter = holder.childAdapter
            childAdapter.editListener = editListener
            // A non-group row here gives an empty child list. The child's rows are replaced as a
            // whole and fully redrawn on each bind.
            val items: List<UserProfile> = profileGroup?.items ?: emptyList()
            childAdapter.profiles.clear()
            childAdapter.profiles.addAll(items)
            childAdapter.notifyDataSetChanged()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    inline fun <reified P: UserProfile> forEachProfileOfType(type: Int, consumer: (P) -> Unit) {
        for (profile in profiles) {
            when {
                profile.profileType == type -> consumer.invoke(profile as P)
                profile is ProfileGroup -> {
                    profile.items.forEach { subProfile ->
                        if (subProfile.profileType == type) consumer.invoke(subProfile as P)
                    }
                }
            }
        }
        notifyDataSetChanged()
    }

    /** Shows [text] on the rows of [type], as the profile editors' result handlers do. */
    fun update(type: Int, text: String) {
        // Matching rows that are not NormalProfile are skipped.
        forEachProfileOfType<UserProfile>(type) { (it as? NormalProfile)?.simpleText = text }
    }

    /** Replaces every row with [list]. */
    @SuppressLint("NotifyDataSetChanged")
    fun submitList(list: List<UserProfile>) {
        // Elements are copied into profiles, so later changes to list itself don't reach the
        // adapter, though the items themselves are shared.
        profiles.clear()
        profiles.addAll(list)
        notifyDataSetChanged()
    }
}
