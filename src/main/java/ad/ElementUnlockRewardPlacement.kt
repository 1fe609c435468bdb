/*
 * Declares the element_unlock_reward activity placement, with isInterstitial overridden to return
 * false.
 */
package ad

object ElementUnlockRewardPlacement : ActivityPlacement("element_unlock_reward") {
  override fun isInterstitial() = false
}
