/*
 * Adapts a mixed list into two row kinds. View type 1 inflates a user header showing login state,
 * avatar, coin balance and ad-removal status; every other type inflates a titled group holding a
 * nested horizontal FeedAdapter. createItemView binds child views by id and fails fast, naming the
 * first missing id. onBindItem picks its branch by holder class and casts the item at the index to
 * match. Header clicks go out as fixed codes 0 to 3 through onPositionClick, while group rows
 * forward see-more, type and item clicks to clickHandler together with the group's type.
 */
package feed.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdUtils
import app.databinding.GroupTitleBinding
import app.databinding.HorizontalGroupBinding
import app.coins.CoinManager
import app.ui.BaseListAdapter
import com.bumptech.glide.Glide
import com.tallatro.view.CircleImageView
import com.tallatro.view.HorizontalRecyclerView
import com.tallatro.wallpaper.data.model.Multiple
import com.tallatro.wallpaper.data.model.me.MeWallpaperGroup
import com.tallatro.wallpaper.data.model.me.MyWallpaperInfo
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import androidx.viewbinding.ViewBindings
import session.UserSession

class MeWallpaperAdapter : BaseListAdapter() {

    override fun createItemView(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only the value 1 selects the header; any other view type falls through to the group
        // layout.
        if (viewType == 1) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_me_my_wallpaper, parent, false)
            // Yields the id of the first required child view that is missing
            val missingId = run {
                // Lookups run in this order, and the first null ends the run block with that
                // view's id.
                val cardInfo = ViewBindings.findChildViewById<CardView>(view, R.id.card_info)
                    ?: return@run R.id.card_info
                val flUserPhoto = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_user_photo)
                    ?: return@run R.id.fl_user_photo
                val ivDesignState = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_design_state)
                    ?: return@run R.id.iv_design_state
                val ivLoginArrow = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_login_arrow)
                    ?: return@run R.id.iv_login_arrow
                val ivSubscribeState = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_subscribe_state)
                    ?: return@run R.id.iv_subscribe_state
                val ivUserEdit = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_user_edit)
                    ?: return@run R.id.iv_user_edit
                val ivUserPhoto = ViewBindings.findChildViewById<CircleImageView>(view, R.id.iv_user_photo)
                    ?: return@run R.id.iv_user_photo
                val llCoinGroup = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_coin_group)
                    ?: return@run R.id.ll_coin_group
                val llUser = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_user)
                    ?: return@run R.id.ll_user
                // ll_user_info is only checked for presence; its view is not passed to the
                // binding.
                ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_user_info)
                    ?: return@run R.id.ll_user_info
                val llVipGroup = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_vip_group)
                    ?: return@run R.id.ll_vip_group
                val tvCoinValue = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_coin_value)
                    ?: return@run R.id.tv_coin_value
                val tvLoginDesc = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_login_desc)
                    ?: return@run R.id.tv_login_desc
                val tvUserName = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_user_name)
                    ?: return@run R.id.tv_user_name
                // This return leaves createItemView itself, not just run, so control reaches the
                // throw below only when some lookup failed.
                return GroupTitleHolder(
                    GroupTitleBinding(
                        view as ConstraintLayout, cardInfo, flUserPhoto, ivDesignState,
                        ivLoginArrow, ivSubscribeState, ivUserEdit, ivUserPhoto, llCoinGroup,
                        llUser, llVipGroup, tvCoinValue, tvLoginDesc, tvUserName
                    )
                )
            }
            // getResourceName turns the numeric id into its package:type/entry name for the
            // message.
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(missingId)
            )
        }
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_me_wallpaper_group, parent, false)
        // Same fail-fast pattern as the header: a full set of views returns the holder, and a
        // missing one falls through to the throw.
        val missingId = run {
            val recyclerList = ViewBindings.findChildViewById<HorizontalRecyclerView>(view, R.id.recycler_list)
                ?: return@run R.id.recycler_list
            val tvSeeMore = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_see_more)
                ?: return@run R.id.tv_see_more
            val tvTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_title)
                ?: return@run R.id.tv_title
            // The cast assumes the layout root is a ConstraintLayout; any other root throws
            // ClassCastException.
            return HorizontalGroupHolder(
                HorizontalGroupBinding(view as ConstraintLayout, recyclerList, tvSeeMore, tvTitle)
            )
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    /**
     * Both branches reread the item through getMultipleAt(index) and cast it to the type their
     * holder expects, so a mismatched item throws ClassCastException.
     */
    override fun onBindItem(holder: RecyclerView.ViewHolder, index: Int, data: Multiple) {
        when (holder) {
            is GroupTitleHolder -> {
                val context = holder.binding.root.context
                val user = getMultipleAt(index) as MyWallpaperInfo
                holder.binding.apply {
                    // Inside its own initializer the name still refers to the adapter property,
                    // which is read at click time, so a callback assigned after binding is still
                    // used.
                    val onPositionClick: (Int) -> Unit = { position ->
                        onPositionClick?.invoke(position)
                    }
                    // The balance is read once per bind, not observed; a null value shows an empty
                    // text.
                    tvCoinValue.text = CoinManager.balance.value?.toString() ?: ""
                    if (UserSession.isLoggedIn()) {
                        ivUserPhoto.background = null
                        val iconSize = context.resources.getDimensionPixelSize(R.dimen.main_me_ic_wallpaper_size)
                        // An empty cached URL falls back to the stored "user_photo_url" and is
                        // written back, so later binds skip the preferences read.
                        var photoUrl = UserSession.photoUrl
                        if (photoUrl.isEmpty()) {
                            photoUrl = UserSession.preferences.getString("user_photo_url", "") ?: ""
                            UserSession.photoUrl = photoUrl
                        }
                        // The load is sized to the icon dimension on both sides, with the
                        // placeholder colour used while loading and on error.
                        Glide.with(context).load(photoUrl)
                            .placeholder(R.color.bg_feed_item_place_holder)
                            .error(R.color.bg_feed_item_place_holder)
                            .override(iconSize, iconSize)
                            .into(ivUserPhoto)
                        AdUtils.showView(ivUserEdit)
                        tvUserName.text = UserSession.userName
                        // The auth state is refreshed from preferences on every bind, defaulting
                        // to 0; only the value 1 shows the design badge.
                        UserSession.authState = UserSession.preferences.getInt("user_auth_state", 0)
                        ivDesignState.visibility =
                            if (UserSession.authState == 1) View.VISIBLE else View.GONE
                        tvLoginDesc.visibility = View.GONE
                        ivLoginArrow.visibility = View.GONE
                    } else {
                        // The default avatar moves to the background and the image is cleared, so
                        // this recycled holder keeps no photo from an earlier bind.
                        ivUserPhoto.background = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ic_no_login_avatar)
                        ivUserPhoto.setImageDrawable(null)
                        tvUserName.text = context.getString(R.string.me_tab_my_sign_in_text)
                        AdUtils.showView(tvLoginDesc)
                        AdUtils.showView(ivLoginArrow)
                        ivDesignState.visibility = View.GONE
                        ivUserEdit.visibility = View.GONE
                    }
                    // The ad-removal purchase is checked apart from login and swaps the info card
                    // for the subscribe badge.
                    if (AdUtils.isRemoveAdsPurchased()) {
                        cardInfo.visibility = View.GONE
                        AdUtils.showView(ivSubscribeState)
                    } else {
                        ivSubscribeState.visibility = View.GONE
                        AdUtils.showView(cardInfo)
                    }
                    tvUserName.requestLayout()
                    // The codes are fixed by view: the edit icon sends 0, the user area 1, the
                    // coin group 2 and the VIP group 3.
                    ivUserEdit.setOnClickListener {
                        onPositionClick(0)
                    }
                    llUser.setOnClickListener {
                        onPositionClick(1)
                    }
                    llCoinGroup.setOnClickListener {
                        onPositionClick(2)
                    }
                    llVipGroup.setOnClickListener {
                        onPositionClick(3)
                    }
                }
            }

            is HorizontalGroupHolder -> {
                val myWallpaperGroup = getMultipleAt(index) as MeWallpaperGroup
                // This local copy is captured by the listeners below, so a handler assigned later
                // reaches this row only after it is bound again.
                val clickHandler = clickHandler
                holder.binding.apply {
                    tvTitle.text = myWallpaperGroup.groupName
                    // See-more appears only when the group has more than one wallpaper; a null
                    // list counts as zero.
                    tvSeeMore.visibility =
                        if ((myWallpaperGroup.wallpapers?.size ?: 0) > 1) View.VISIBLE else View.GONE
                }
                // A new FeedAdapter replaces the previous one on every bind, so nothing of the
                // nested list's earlier adapter is reused.
                val adapter = FeedAdapter()
                holder.binding.recyclerList.adapter = adapter
                // A copy of the wallpapers is submitted; a null list passes null.
                adapter.submitList(myWallpaperGroup.wallpapers?.toMutableList())
                holder.binding.tvSeeMore.setOnClickListener {
                    clickHandler?.onGroupClicked(myWallpaperGroup.groupType)
                }
                adapter.onTypeClick = {
                    clickHandler?.onTypeClicked(it)
                }
                // Nested item positions are reported together with this group's type, so the
                // handler can tell which group was tapped.
                adapter.onPositionClick = { clickPos ->
                    clickHandler?.onGroupPositionClicked(myWallpaperGroup.groupType, clickPos)
                }
            }
        }
    }

    /**
     * The header callback receives the click codes 0 to 3 assigned in onBindItem.
     */
    var onPositionClick: ((Int) -> Unit)? = null

    /**
     * Receives see-more, type and item clicks from group rows.
     */
    var clickHandler: GroupActionListener? = null

}
