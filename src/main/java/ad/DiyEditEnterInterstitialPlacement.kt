/*
 * Declares the diy_edit_enter_i activity placement, keeping all inherited behaviour unchanged.
 */
package ad

object DiyEditEnterInterstitialPlacement : ActivityPlacement("diy_edit_enter_i")
