/*
 * Declares the wallpaper_unlock_reward activity placement, with isInterstitial overridden to
 * return false.
 */
package ad

object WallpaperUnlockRewardPlacement : ActivityPlacement("wallpaper_unlock_reward") {
  override fun isInterstitial() = false
}
