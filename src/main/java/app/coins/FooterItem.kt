package app.coins

/**
 * Single shared footer row, so identity diffing always matches it.
 */
object FooterItem : CoinListItem
