/*
 * Wraps one ad slot, named by its oid, around the shared AdManager. Each call looks up the
 * provider with the matching oid, or goes straight to the manager, and forwards load, show and
 * listener calls. Showing also waits for allReady(). ConfigLoader.apply rebuilds the manager's
 * provider list from an AdConfig, so placements find providers only after it has run.
 */
package ad

import android.app.Activity
import android.content.Context
import app.ads2.AdManager
import app.ads3.AdParamValidator
import com.tallatro.wallpaper.misc.ad.AdConfig
import id.AdPositionConfig
import id.AdShareProvider
import ad.model.AdConfig2
import ad.model.AdId2

abstract class AdPlacement(
    val oid: String,
) {

    /**
     * Returns the matching provider's isReady flag, and false when no provider has this oid.
     */
    fun isReady(): Boolean {
        return AdManager.adProviders.find { it.oid == oid }?.isReady ?: false
    }

    /**
     * Returns false without asking the manager while any SDK readiness flag is still unset.
     */
    open fun show(activity: Activity): Boolean {
        if (!allReady()) {
            return false
        }
        return AdManager.showAd(activity, oid)
    }

    /**
     * Does nothing when no provider has this oid, so the caller cannot tell a skipped load from a
     * started one.
     */
    fun load() {
        AdManager.adProviders.find { it.oid == oid }?.load()
    }

    fun addListener(adListener: AdParamValidator) {
        AdManager.addListener(oid, adListener)
    }

    fun removeListener(adListener: AdParamValidator) {
        AdManager.removeListener(oid, adListener)
    }


    /**
     * Starts loading for [context]'s screen; true when a provider has this oid, so a listener
     * added before will hear the outcome.
     */
    fun load(context: Context): Boolean {
        val provider = AdManager.adProviders.find { it.oid == oid } ?: return false
        provider.load()
        return true
    }

    companion object {

        /**
         * One ConfigLoader shared by all placements.
         */
        val loader = ConfigLoader()

    }

    class ConfigLoader {

        /**
         * Builds providers from adConfig. Take a position whose format is "banner": an id entry
         * with no format of its own takes "banner". An entry is dropped when both formats are
         * null, an id group left empty is dropped, and a position left with no groups is dropped.
         * A refill of 0 maps to false and any other value maps to true.
         */
        fun apply(adConfig: AdConfig) {
            val positions = adConfig.adPositions
            val adSet = if (positions.isNullOrEmpty()) {
                AdConfig2(emptyList(), emptyMap())
            } else {
                val adSet1 = positions.mapNotNull { config ->
                    val providers = config.adIds.mapNotNull { sub ->
                        sub.mapNotNull { it ->
                            val format = it.format ?: config.format ?: return@mapNotNull null
                            AdId2(format, it.value, it.priority)
                        }.takeIf { it.isNotEmpty() }
                    }.takeIf { it.isNotEmpty() } ?: return@mapNotNull null

                    AdPositionConfig(config.oid, providers, config.count, config.refill != 0)
                }
                // Null shares become an empty map, so no shared providers are added.
                val shareSet2 = adConfig.adShares ?: emptyMap()
                AdConfig2(adSet1, shareSet2)
            }
            val adManager = AdManager
            // Clearing before adding means providers from an earlier config do not survive. Null
            // or empty positions leave the list empty, because shares are ignored in that case
            // too.
            adManager.adProviders.clear()
            adManager.adProviders.addAll(adSet.adPositions)
            // Each shared placement reuses the provider of its source placement.
            for ((shareOid, src) in adSet.adShares) {
                // A share whose source oid has no provider is skipped without error.
                adManager.adProviders.find { it.oid == src }?.also {
                    adManager.adProviders.add(AdShareProvider(shareOid, it))
                }
            }
        }
    }

}
