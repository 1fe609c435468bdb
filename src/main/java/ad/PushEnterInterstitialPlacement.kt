/*
 * Declares the push_enter_i activity placement, keeping all inherited behaviour unchanged.
 */
package ad

object PushEnterInterstitialPlacement : ActivityPlacement("push_enter_i")
