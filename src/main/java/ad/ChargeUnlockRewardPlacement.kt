/*
 * Declares the "charge_unlock_reward" placement as one shared instance whose prepareAd override
 * returns false.
 */
package ad

class ChargeUnlockRewardPlacement  constructor() : ActivityPlacement("charge_unlock_reward") {

    override fun prepareAd(): Boolean {
        return false
    }

    companion object {
        val instance = ChargeUnlockRewardPlacement()
    }
}
