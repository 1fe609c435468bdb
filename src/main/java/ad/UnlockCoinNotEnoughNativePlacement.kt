/*
 * Declares the "unlock_coin_not_enough_native" native banner placement, without passing adCount,
 * as one shared instance.
 */
package ad

class UnlockCoinNotEnoughNativePlacement  constructor() :
    NativeBannerPlacement("unlock_coin_not_enough_native") {

    companion object {

        val instance = UnlockCoinNotEnoughNativePlacement()

    }


}
