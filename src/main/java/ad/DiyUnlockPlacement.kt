/*
 * Declares the diy_unlock activity placement, with isInterstitial overridden to return false.
 */
package ad

object DiyUnlockPlacement : ActivityPlacement("diy_unlock") {
  override fun isInterstitial() = false
}
