/*
 * Declares the "wallpaper_like_reward" placement as one shared instance that does not override
 * prepareAd.
 */
package ad

class WallpaperLikeRewardPlacement constructor() : ActivityPlacement("wallpaper_like_reward") {

    companion object {
        val instance = WallpaperLikeRewardPlacement()
    }
}
