package app.coins

/** The source the coins center is opened with from the puzzle store's balance. */
const val GUIDE_SOURCE_PUZZLE_LIVE_SHOP = "puzzle_live_shop"
