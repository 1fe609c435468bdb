/*
 * Wraps one BillingClient for SUBS skus. querySkuDetails records skus, and connects first when
 * needed. onBillingSetupFinished then drains the pending skus into detail flows and re-reads owned
 * subscriptions. Purchase results arrive in onPurchasesUpdated, which moves billingState and, on a
 * purchase, subscribed. setSubscribed keeps the flow, the saved flag and AdUtils' cache in step.
 */
package billing

import android.app.Activity
import android.content.Context
import app.ads.AdUtils
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import prefs.SPUtils

/**
 * Talks to Play Billing for the remove-ads subscriptions: keeps each sku's details, the state of
 * the current purchase and whether a subscription is owned (saved as key_subs_remove_ads).
 */
class BillingDataSource(context: Context) : PurchasesUpdatedListener, BillingClientStateListener {

    val defaultScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    val billingClient: BillingClient = BillingClient.newBuilder(context.applicationContext)
        .setListener(this)
        .enablePendingPurchases()
        .build()

    /**
     * Holds one flow per sku, created empty on the first query so collectors can subscribe before
     * details arrive. Access is synchronized on this map, which also guards pendingSkus.
     */
    val skuDetailsFlows = HashMap<String, MutableStateFlow<SkuDetails?>>()

    private val billingStateFlow = MutableStateFlow<BillingState?>(null)
    val billingState: StateFlow<BillingState?> = billingStateFlow

    /**
     * Starts from AdUtils' saved answer, so subscribed has a value before billing connects.
     */
    private val subscribedFlow = MutableStateFlow(AdUtils.isRemoveAdsPurchased())
    val subscribed: StateFlow<Boolean> = subscribedFlow

    /**
     * A LinkedHashSet, so a sku queried twice before the connection is ready is requested once.
     */
    private val pendingSkus = LinkedHashSet<String>()

    fun setBillingState(state: BillingState) {
        billingStateFlow.value = state
    }

    /**
     * Asks for the details of these subscription skus, connecting first when needed.
     */
    fun querySkuDetails(skus: List<String>) {
        synchronized(skuDetailsFlows) {
            for (sku in skus) {
                skuDetailsFlows.getOrPut(sku) { MutableStateFlow(null) }
            }
            pendingSkus.addAll(skus)
        }
        // When the client is not ready, the skus stay pending until onBillingSetupFinished drains
        // them.
        if (billingClient.isReady) {
            queryPending()
        } else {
            billingClient.startConnection(this)
        }
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // On a failed setup nothing is queried, and the pending skus wait for the next successful
        // setup.
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) return
        queryPending()
        // Only an OK result changes the saved flag; an OK result with no PURCHASED subscription
        // sets it false.
        billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS) { result, purchases ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                setSubscribed(purchases.any { it.purchaseState == Purchase.PurchaseState.PURCHASED })
            }
        }
    }

    /**
     * Nothing reconnects here; the next querySkuDetails call starts a connection again while
     * isReady is false.
     */
    override fun onBillingServiceDisconnected() {
    }

    private fun queryPending() {
        // Takes a snapshot and clears it under the lock, so skus added meanwhile go into the next
        // request. For example, querying ["a","b"] before setup sends one request for both, and
        // leaves pending empty.
        val skus = synchronized(skuDetailsFlows) { pendingSkus.toList().also { pendingSkus.clear() } }
        if (skus.isEmpty()) return
        val params = SkuDetailsParams.newBuilder().setType(BillingClient.SkuType.SUBS).setSkusList(skus).build()
        billingClient.querySkuDetailsAsync(params) { result, list ->
            if (result.responseCode != BillingClient.BillingResponseCode.OK) return@querySkuDetailsAsync
            synchronized(skuDetailsFlows) {
                // Details for a sku without a flow are dropped. A failed result leaves the flows
                // at null, and those skus are not queued again.
                list?.forEach { details -> skuDetailsFlows[details.sku]?.value = details }
            }
        }
    }

    fun launchBillingFlow(activity: Activity, params: BillingFlowParams) {
        val result = billingClient.launchBillingFlow(activity, params)
        // Only a failure to start the flow is reported here; the outcome of a started flow comes
        // through onPurchasesUpdated.
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            setBillingState(BillingState.SKU_BUY_FAIL)
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                // An OK result whose purchases are all still pending counts as SKU_BUY_FAIL and
                // leaves subscribed as it was.
                val bought = purchases.orEmpty().any { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                if (bought) setSubscribed(true)
                setBillingState(if (bought) BillingState.SKU_BUY_SUCCESS else BillingState.SKU_BUY_FAIL)
            }
            BillingClient.BillingResponseCode.USER_CANCELED -> setBillingState(BillingState.SKU_BUY_CANCEL)
            else -> setBillingState(BillingState.SKU_BUY_FAIL)
        }
    }

    private fun setSubscribed(value: Boolean) {
        SPUtils.putBoolean("key_subs_remove_ads", value)
        // The cached answer is dropped, so the next check reads the saved one.
        AdUtils.removeAdsPurchased = null
        subscribedFlow.value = value
    }
}
