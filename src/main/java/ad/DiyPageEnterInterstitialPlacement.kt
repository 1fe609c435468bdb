/*
 * Declares the diy_page_enter_i activity placement, keeping all inherited behaviour unchanged.
 */
package ad

object DiyPageEnterInterstitialPlacement : ActivityPlacement("diy_page_enter_i")
