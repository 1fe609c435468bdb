/*
 * Declares the push_exit_i activity placement, keeping all inherited behaviour unchanged.
 */
package ad

object PushExitInterstitialPlacement : ActivityPlacement("push_exit_i")
