/*
 * Declares the "unlock_coin_checkout_native" native banner placement, without passing adCount, as
 * one shared instance.
 */
package ad

class UnlockCoinCheckoutNativePlacement constructor() :
    NativeBannerPlacement("unlock_coin_checkout_native") {

    companion object {

        val instance = UnlockCoinCheckoutNativePlacement()

    }


}
