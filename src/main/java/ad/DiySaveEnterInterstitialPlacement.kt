/*
 * Declares the diy_save_enter_i activity placement, keeping all inherited behaviour unchanged.
 */
package ad

object DiySaveEnterInterstitialPlacement : ActivityPlacement("diy_save_enter_i")
