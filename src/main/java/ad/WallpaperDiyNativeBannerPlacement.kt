/*
 * Declares the wallpaper_diy_native_banner native banner placement, passing arguments null and 1.
 */
package ad

object WallpaperDiyNativeBannerPlacement : NativeBannerPlacement("wallpaper_diy_native_banner", null, 1)
