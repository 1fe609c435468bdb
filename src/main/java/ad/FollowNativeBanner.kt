/*
 * Single native banner placement for its oid; variant 1 selects NativeBottomBannerRenderer when
 * prepareAd registers it.
 */
package ad

object FollowNativeBanner : NativeBannerPlacement("follow_native_banner", 1)
