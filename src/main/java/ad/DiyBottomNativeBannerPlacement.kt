/*
 * Declares the diy_bottom_native_banner native banner placement, passing arguments null and 1.
 */
package ad

object DiyBottomNativeBannerPlacement : NativeBannerPlacement("diy_bottom_native_banner", null, 1)
