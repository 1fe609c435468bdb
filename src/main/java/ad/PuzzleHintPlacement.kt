/*
 * Declares the puzzle_hint activity placement, with isInterstitial overridden to return false.
 */
package ad

object PuzzleHintPlacement : ActivityPlacement("puzzle_hint") {
  override fun isInterstitial() = false
}
