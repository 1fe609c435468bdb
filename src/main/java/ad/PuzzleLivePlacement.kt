/*
 * Declares the puzzle_live activity placement, with isInterstitial overridden to return false.
 */
package ad

object PuzzleLivePlacement : ActivityPlacement("puzzle_live") {
  override fun isInterstitial() = false
}
