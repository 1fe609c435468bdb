package app.coins

/**
 * Single shared placeholder row, so identity diffing always matches it.
 */
object LoadingItem : CoinListItem
