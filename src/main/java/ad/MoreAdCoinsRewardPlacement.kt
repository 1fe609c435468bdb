/*
 * Declares the more_ad_coins_reward activity placement, with isInterstitial overridden to return
 * false.
 */
package ad

object MoreAdCoinsRewardPlacement : ActivityPlacement("more_ad_coins_reward") {
  override fun isInterstitial() = false
}
