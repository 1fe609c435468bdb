/*
 * Acts as an (Int) -> Unit callback that forwards a position together with its group's groupType;
 * a null listener ignores it.
 */
package feed.ui

import com.tallatro.wallpaper.data.model.me.MeWallpaperGroup

class GroupClickLambda(
    private val listener: GroupActionListener?,
    private val group: MeWallpaperGroup
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        listener?.onGroupPositionClicked(group.groupType, position)
    }
}
