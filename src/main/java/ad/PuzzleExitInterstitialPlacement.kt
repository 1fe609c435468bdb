/*
 * Declares the puzzle_exit_i activity placement, keeping all inherited behaviour unchanged.
 */
package ad

object PuzzleExitInterstitialPlacement : ActivityPlacement("puzzle_exit_i")
