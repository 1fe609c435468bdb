package subscription

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.viewmodel.ConsumableEvent
import billing.BillingRepository
import billing.BillingState
import com.android.billingclient.api.BillingFlowParams
import com.tallatro.wallpaper.data.source.WallpapersRepository
import com.tallatro.wallpaper.ui.subscribe.Subs
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import crashreport.Analytics
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * Loads the active subscriptions from the subs config, asks billing for their details and buys
 * the chosen one. subsVs tells whether a subscription is owned.
 */
class SubscribeViewModel(
    val repository: WallpapersRepository,
    val billingRepository: BillingRepository
) : ViewModel() {

    val statsBundle = Bundle()

    /** A string id to show as a toast. */
    val messageEvent = MutableLiveData<ConsumableEvent<Int>>()

    /** The sku of the selected product, the one a purchase buys. */
    var currentSku: String? = null

    private val products = MutableLiveData<List<Subs>>(emptyList())
    val subsProducts: LiveData<List<Subs>> = products

    private val subscribed = MutableLiveData<Boolean>()
    val subsVs: LiveData<Boolean> = subscribed

    /** Set when the page should close. */
    val leaveEvent = MutableLiveData<ConsumableEvent<Boolean>>()

    /**
     * Sends the page's stats (source and the sku tried) when the page goes away.
     */
    val stats = LifecycleEventObserver { _, event ->
        if (event == androidx.lifecycle.Lifecycle.Event.ON_DESTROY) {
            Analytics.logEvent("subs_page", "stats", statsBundle)
        }
    }

    init {
        val dataSource = billingRepository.dataSource
        viewModelScope.launch {
            val subs = try {
                repository.getSubsConfig()?.subs.orEmpty().filter { it.isActive() }
            } catch (e: Exception) {
                emptyList()
            }
            if (currentSku == null) currentSku = subs.firstOrNull()?.sku
            products.value = subs
            dataSource.querySkuDetails(subs.map { it.sku })
        }
        viewModelScope.launch {
            dataSource.subscribed.collect { subscribed.value = it }
        }
        viewModelScope.launch {
            dataSource.billingState.collect { state ->
                when (state) {
                    BillingState.SKU_BUY_SUCCESS -> messageEvent.value = ConsumableEvent(R.string.subs_success)
                    BillingState.SKU_BUY_FAIL -> messageEvent.value = ConsumableEvent(R.string.subs_failed)
                    else -> {}
                }
            }
        }
    }

    fun leave() {
        leaveEvent.value = ConsumableEvent(true)
    }

    /**
     * Starts the purchase of the selected sku; without its details it fails at once with a toast.
     */
    fun purchase(activity: Activity) {
        val sku = currentSku ?: return
        statsBundle.putString("sku", sku)
        val dataSource = billingRepository.dataSource
        val details = dataSource.skuDetailsFlows[sku]?.value
        if (details == null) {
            messageEvent.value = ConsumableEvent(R.string.subs_failed)
            return
        }
        dataSource.setBillingState(BillingState.SKU_BUY_START)
        dataSource.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(details).build())
    }
}
