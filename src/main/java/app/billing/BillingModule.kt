package app.billing

import billing.BillingDataSource
import billing.BillingRepository
import com.tallatro.wallpaper.WallpaperApplication

/**
 * Holds the one billing repository of the app, made on first use.
 */
object BillingModule {
    private var billingRepository: BillingRepository? = null

    @JvmStatic
    @Synchronized
    fun getBillingRepository(): BillingRepository = billingRepository
        ?: BillingRepository(BillingDataSource(WallpaperApplication.instance)).also { billingRepository = it }
}
