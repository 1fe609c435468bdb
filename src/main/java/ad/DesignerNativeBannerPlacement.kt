/*
 * Declares the designer_native_banner native banner placement, passing arguments null and 1.
 */
package ad

object DesignerNativeBannerPlacement : NativeBannerPlacement("designer_native_banner", null, 1)
