/*
 * Declares the my_history_i activity placement, keeping all inherited behaviour unchanged.
 */
package ad

object MyHistoryInterstitialPlacement : ActivityPlacement("my_history_i")
