package app.coins

/**
 * List row with a title; rows are diffed by identity, not by title.
 */
class HeaderItem(val title: String) : CoinListItem
