package app.user.follow

import androidx.recyclerview.widget.RecyclerView
import com.tallatro.wallpaper.databinding.ItemFollowContentBinding

/** One follower or followed user: photo, name and the follow button. */
class FollowViewHolder(val binding: ItemFollowContentBinding) : RecyclerView.ViewHolder(binding.root)
