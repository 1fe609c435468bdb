/*
 * Describes a crop aspect ratio as an optional title plus X and Y values, and keeps a shared list
 * of preset ratios.
 */
package app.crop

data class AspectRatio(
    val aspectRatioTitle: String?,
    val aspectRatioX: Int,
    val aspectRatioY: Int
) {
    companion object {
        /**
         * The list is built once when the companion object loads. "Origin" and "Free" both use 0
         * and 0, so only their titles and positions tell them apart.
         */
        val presets = ArrayList<AspectRatio>().apply {
            addAll(
                arrayOf(
                    AspectRatio("Origin", 0, 0),
                    AspectRatio("Free", 0, 0),
                    AspectRatio("equality", 1, 1),
                    AspectRatio("threetotwo", 2, 3),
                    AspectRatio("twotothree", 3, 4),
                    AspectRatio("sixteentonine", 9, 16)
                )
            )
        }
    }
}
