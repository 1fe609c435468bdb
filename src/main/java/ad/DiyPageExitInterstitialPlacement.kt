/*
 * Declares the diy_page_exit_i activity placement, keeping all inherited behaviour unchanged.
 */
package ad

object DiyPageExitInterstitialPlacement : ActivityPlacement("diy_page_exit_i")
