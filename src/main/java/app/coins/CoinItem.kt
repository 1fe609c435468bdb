/*
 * Holds a titled coin amount as one entry of the coin list.
 */
package app.coins

class CoinItem(val title: String, val coins: Int) : CoinListItem
