/*
 * Single native placement for its oid whose whole behaviour is inherited from NativePlacement.
 */
package ad

object WallpaperFeedNative : NativePlacement("wallpaper_feed_native")
