/*
 * Declares the diy_preview_enter_i activity placement, keeping all inherited behaviour unchanged.
 */
package ad

object DiyPreviewEnterInterstitialPlacement : ActivityPlacement("diy_preview_enter_i")
