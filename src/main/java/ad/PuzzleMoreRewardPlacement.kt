/*
 * Declares the puzzle_more_reward activity placement, with isInterstitial overridden to return
 * false.
 */
package ad

object PuzzleMoreRewardPlacement : ActivityPlacement("puzzle_more_reward") {
  override fun isInterstitial() = false
}
