/*
 * Declares the set_success_enter_i activity placement, keeping all inherited behaviour unchanged.
 */
package ad

object SetSuccessEnterInterstitialPlacement : ActivityPlacement("set_success_enter_i")
