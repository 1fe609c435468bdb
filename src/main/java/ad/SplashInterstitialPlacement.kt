/*
 * Declares the splash_inter activity placement, keeping all inherited behaviour unchanged.
 */
package ad

object SplashInterstitialPlacement : ActivityPlacement("splash_inter")
