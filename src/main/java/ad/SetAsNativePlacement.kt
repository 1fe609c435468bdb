/*
 * Declares the set_as_native native banner placement, passing arguments null and 0.
 */
package ad

object SetAsNativePlacement : NativeBannerPlacement("set_as_native", null, 0)
