/*
 * Declares the detail_bottom_native_banner native banner placement, passing arguments null and 1.
 */
package ad

object DetailBottomNativeBannerPlacement : NativeBannerPlacement("detail_bottom_native_banner", null, 1)
