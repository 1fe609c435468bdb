package coinsstate

/** Coins state kept for the app's run. */
object CoinsFlags {
    /** Set once the coins center has been shown. */
    @JvmField
    var coinsCenterOpened = false
}
