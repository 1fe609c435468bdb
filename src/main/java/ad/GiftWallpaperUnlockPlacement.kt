/*
 * Declares the gift_wallpaper_unlock activity placement, with isInterstitial overridden to return
 * false.
 */
package ad

object GiftWallpaperUnlockPlacement : ActivityPlacement("gift_wallpaper_unlock") {
  override fun isInterstitial() = false
}
