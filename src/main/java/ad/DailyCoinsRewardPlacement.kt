/*
 * Declares the daily_coins_reward activity placement, with isInterstitial overridden to return
 * false.
 */
package ad

object DailyCoinsRewardPlacement : ActivityPlacement("daily_coins_reward") {
  override fun isInterstitial() = false
}
