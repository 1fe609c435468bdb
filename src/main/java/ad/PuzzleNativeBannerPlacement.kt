/*
 * Declares the puzzle_native_banner native banner placement, passing arguments null and 1.
 */
package ad

object PuzzleNativeBannerPlacement : NativeBannerPlacement("puzzle_native_banner", null, 1)
