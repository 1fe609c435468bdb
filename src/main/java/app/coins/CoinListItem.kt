package app.coins

/**
 * A row of the coins center list: header, section, coin task, native ad, loading or footer.
 */
sealed interface CoinListItem
