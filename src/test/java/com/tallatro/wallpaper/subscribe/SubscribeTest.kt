/*
 * Opens the subscription screen with source "coin_center", checks that two plans are laid out,
 * picks the yearly plan by its label and presses continue. It then asserts that billing ended in
 * the cancel state, that `subsVs` stayed false and that `AdUtils` still reports remove-ads as not
 * bought. The `FreshApp` rule wraps the one test.
 */
package com.tallatro.wallpaper.subscribe

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdUtils
import billing.BillingState
import com.tallatro.wallpaper.LaunchApp
import com.tallatro.wallpaper.coins.AppState
import com.tallatro.wallpaper.coins.FreshApp
import com.tallatro.wallpaper.ui.subscribe.SubscribeActivity
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The remove-ads subscription as the coins center opens it: the plans of subs_config, bought through billing, which answers unpaid. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SubscribeTest {
    @get:Rule
    val fresh = FreshApp()

    @Test
    fun buyingTheChosenPlanIsAnsweredUnpaidAndAdsStay() {
        val intent = Intent(RuntimeEnvironment.getApplication(), SubscribeActivity::class.java).putExtra("source", "coin_center")
        // setup() takes the activity through create, start and resume, so the plan list exists
        // before it is looked up.
        val a = Robolectric.buildActivity(SubscribeActivity::class.java, intent).setup().get()
        LaunchApp.runFor(1500)
        val plans = a.findViewById<RecyclerView>(R.id.subsRV)
        // Exactly two plans must be present, and the non-zero height shows that the list was laid
        // out as well as filled.
        assertEquals(2, plans.adapter!!.itemCount)
        assertTrue(plans.height > 0)
        // The plan is picked by its visible label, and the next assertion ties that label to the
        // SKU id remove_ads_yearly.
        AppState.clickText(plans, "$19.99 / 12 month")
        assertEquals("remove_ads_yearly", a.viewModel.currentSku)
        a.findViewById<android.view.View>(R.id.continueLayout).performClick()
        LaunchApp.runFor(1000)
        // After continue, the billing data source settles on SKU_BUY_CANCEL, and the next two
        // checks show that nothing was granted from it.
        assertEquals(BillingState.SKU_BUY_CANCEL, a.viewModel.billingRepository.dataSource.billingState.value)
        assertFalse(a.viewModel.subsVs.value!!)
        assertFalse(AdUtils.isRemoveAdsPurchased())
    }
}
