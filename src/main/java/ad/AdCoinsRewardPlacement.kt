/*
 * Declares the ad_coins_reward activity placement, with isInterstitial overridden to return false.
 */
package ad

object AdCoinsRewardPlacement : ActivityPlacement("ad_coins_reward") {
  override fun isInterstitial() = false
}
