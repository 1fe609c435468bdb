/*
 * Single interstitial placement for its oid, shown through the checks in ActivityPlacement.showAd.
 */
package ad

object SuccessExitInterstitial : ActivityPlacement("set_success_exit_i")
