/*
 * Declares the "ad_coins_reward" placement as one shared instance whose prepareAd override returns
 * false.
 */
package ad

class CoinsRewardPlacement constructor() : ActivityPlacement("ad_coins_reward") {

    override fun prepareAd(): Boolean {
        return false
    }

    companion object {
        val instance = CoinsRewardPlacement()
    }
}
