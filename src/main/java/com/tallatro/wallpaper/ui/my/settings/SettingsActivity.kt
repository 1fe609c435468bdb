/*
 * Shows a settings screen made of three lists of SettingsItem, a card of social pages and a logout
 * card. initViews attaches one SettingsAdapter to each RecyclerView. initData feeds each adapter
 * from its own LiveData in SettingsViewModel and sends clicks to onSettingsItemClick, which acts
 * on the item's type and then logs an analytics event. The view binding is built by hand in
 * inflateBinding. The logout card appears only while UserSession reports a login, is rechecked on
 * each resume, and opens a confirmation dialog whose buttons run the sign-out actions.
 */
package com.tallatro.wallpaper.ui.my.settings

import app.ads.AppUtils
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast

import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import crashreport.Analytics
import app.ui.BaseBindingActivity
import app.ui.ItemClickListener2
import wallpaper.support.UiHelpers
import com.tallatro.wallpaper.data.model.args.WallpaperArgs
import com.tallatro.wallpaper.data.model.my.SettingsItem
import com.tallatro.wallpaper.ui.user.blacked.BlockedActivity
import databinding.SettingsBinding
import rateus.RateUsDialog
import session.UserSession
import settings.SettingsAdapter
import settings.SettingsViewModel
import store.KeyValueStore
import app.dialog.GeneralDialogFragment
import settings.CancelSignOutAction
import settings.ConfirmSignOutAction
import permission.PermissionHelper
import util.setOnSingleClickListener
import wallpaper.util.createMainFactory
import wallpaper.support.ObserverDispatcher

import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R

class SettingsActivity : BaseBindingActivity<SettingsBinding>() {

    /**
     * Created lazily on first access, using the factory from createMainFactory. It supplies the
     * three item lists and snsPagesLive.
     */
    val viewModel by viewModels<SettingsViewModel> { createMainFactory() }

    /**
     * Read from KeyValueStore under the key "source" in initViews, empty when nothing is stored,
     * and sent as the "source" extra when BlockedActivity is opened.
     */
    var source: String = ""

    /**
     * Each adapter serves one of recyclerList1..3 and is filled from items1Live, items2Live or
     * items3Live, in that order.
     */
    val firstListAdapter = SettingsAdapter()
    val secondListAdapter = SettingsAdapter()
    val thirdListAdapter = SettingsAdapter()

    /**
     * Logs the close event after the default back handling. The toolbar arrow also calls this
     * method, so both ways out are counted.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        Analytics.logEvent("settings", "close", null)
    }

    /**
     * Rechecks the login state on every resume, so the logout card matches the session after the
     * user returns from another screen.
     */
    override fun onResume() {
        super.onResume()
        updateLogoutVisibility()
    }

    override fun initData() {
        viewModel.items1Live.observe(this@SettingsActivity) {
            firstListAdapter.submitList(it)
        }
        // Looks up the clicked row by adapter position. A row that is not a SettingsItem ends the
        // click quietly through the safe cast, and nothing is logged.
        firstListAdapter.itemClickListener = object : ItemClickListener2 {
            override fun onItemClick(holder: RecyclerView.ViewHolder, position: Int) {
                val multiple = firstListAdapter.getMultipleAt(position)
                // Items of view type 3 do not react to clicks
                if (multiple.viewType != 3) {
                    val item = multiple as? SettingsItem ?: return
                    onSettingsItemClick(item)
                }
            }
        }

        viewModel.items2Live.observe(this@SettingsActivity) {
            secondListAdapter.submitList(it)
        }
        // Handled the same way as the first list: view type 3 is ignored, and only SettingsItem
        // rows reach onSettingsItemClick.
        secondListAdapter.itemClickListener = object : ItemClickListener2 {
            override fun onItemClick(holder: RecyclerView.ViewHolder, position: Int) {
                val multiple = secondListAdapter.getMultipleAt(position)
                if (multiple.viewType != 3) {
                    val item = multiple as? SettingsItem ?: return
                    onSettingsItemClick(item)
                }
            }
        }

        viewModel.items3Live.observe(this@SettingsActivity) {
            thirdListAdapter.submitList(it)
        }
        thirdListAdapter.itemClickListener = object : ItemClickListener2 {
            override fun onItemClick(holder: RecyclerView.ViewHolder, position: Int) {
                val multiple = thirdListAdapter.getMultipleAt(position)
                if (multiple.viewType != 3) {
                    val item = multiple as? SettingsItem ?: return
                    onSettingsItemClick(item)
                }
            }
        }

        // A null or empty page list hides the card.
        viewModel.snsPagesLive.observe(this@SettingsActivity) {
            binding.snsCard.visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
            // The pages go into the card's list (ObserverDispatcher 18: SnsAdapter, SnsClickHandler).
            if (it != null) ObserverDispatcher(this@SettingsActivity, 18).onChanged(it)
        }
    }

    /**
     * Runs the action for the item's type, then always logs a second event whose name a separate
     * when picks by type. Types with no branch, such as TYPE_DEFAULT, only log unKnown. TYPE_TERMS
     * has no name in the second when, so a terms click logs terms_click and then unKnown.
     */
    fun onSettingsItemClick(item: SettingsItem) {
        when (item.type) {
            TYPE_FEEDBACK -> {
                val email = getString(R.string.feedback_email)
                // A false result from sendFeedbackEmail means the mail could not be handed off,
                // and the user gets a long toast instead.
                if (!PermissionHelper.sendFeedbackEmail(
                        this@SettingsActivity,
                        email,
                        getString(R.string.feedback_subject)
                    )
                ) {
                    Toast.makeText(this@SettingsActivity, R.string.no_email_app, Toast.LENGTH_LONG).show()
                }
            }

            TYPE_TERMS -> {
                Analytics.logEvent("settings", "terms_click", null)
                PermissionHelper.openUrl(
                    this@SettingsActivity,
                    "https://app-site.example/terms_of_service"
                )
            }

            TYPE_BLOCKED -> {
                val intent = Intent(this@SettingsActivity, BlockedActivity::class.java)
                intent.putExtra("source", source)
                UiHelpers.startActivitySafely(this@SettingsActivity, intent)
            }

            TYPE_PRIVACY -> {
                PermissionHelper.openUrl(this@SettingsActivity, "https://app-site.example/privacy_policy")
            }

            TYPE_UPDATE -> {
                // A false result means the store page for this package id could not be opened, so
                // a toast is shown. The third argument is passed as null.
                if (!PermissionHelper.openStorePage(
                        this@SettingsActivity,
                        "cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k",
                        null
                    )
                ) {
                    Toast.makeText(this@SettingsActivity, R.string.cannot_find_play_store, Toast.LENGTH_LONG)
                        .show()
                }
            }

            TYPE_RATE -> {
                // The rating dialog is shown through showDialogSafely under TAG, with
                // WallpaperArgs recording settings as the place it was opened from.
                RateUsDialog.newInstance(
                    1,
                    WallpaperArgs("settings", null)
                )
                    .let { AppUtils.showDialogSafely(it, supportFragmentManager, TAG) }
            }
        }
        // Picks the event name by type. For example, type 5 gives update_click, type 1 gives
        // rate_click, and type 11 falls to unKnown.
        val category = when (item.type) {
            TYPE_FEEDBACK -> "feedback_click"
            TYPE_UPDATE -> "update_click"
            TYPE_RATE -> "rate_click"
            TYPE_PRIVACY -> "privay_click"
            TYPE_BLOCKED -> "blocked_click"
            else -> "unKnown"
        }
        Analytics.logEvent("settings", category, null)
    }

    override fun initViews() {
        statusbar.StatusBarUtils.setTransparent(this@SettingsActivity)
        source = KeyValueStore.getString("source", "")
        binding.recyclerList1.adapter = firstListAdapter
        binding.recyclerList2.adapter = secondListAdapter
        binding.recyclerList3.adapter = thirdListAdapter
        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        binding.cardLogout.setOnSingleClickListener {
            showSignOutDialog()
        }

    }

    /**
     * Builds SettingsBinding by hand. Each required child is looked up in turn, and the next
     * lookup runs only if the previous view was found. id always holds the last id tried, so a
     * failed lookup falls through to the throw, which names that view. tv_logout must exist but is
     * not kept in the binding. The root must be a LinearLayout, or the cast throws.
     */
    override fun inflateBinding(): SettingsBinding {
        // Inflated with no parent, so the root's layout params from the XML are not applied at
        // this point.
        val view = layoutInflater.inflate(R.layout.activity_settings, null, false)
        var id = R.id.card_logout
        val cardLogout = ViewBindings.findChildViewById<CardView>(view, id)
        if (cardLogout != null) {
            id = R.id.recycler_list1
            val recyclerList1 = ViewBindings.findChildViewById<RecyclerView>(view, id)
            if (recyclerList1 != null) {
                id = R.id.recycler_list2
                val recyclerList2 = ViewBindings.findChildViewById<RecyclerView>(view, id)
                if (recyclerList2 != null) {
                    id = R.id.recycler_list3
                    val recyclerList3 = ViewBindings.findChildViewById<RecyclerView>(view, id)
                    if (recyclerList3 != null) {
                        id = R.id.snsCard
                        val snsCard = ViewBindings.findChildViewById<CardView>(view, id)
                        if (snsCard != null) {
                            id = R.id.snsPagesRV
                            val snsPagesRV = ViewBindings.findChildViewById<RecyclerView>(view, id)
                            if (snsPagesRV != null) {
                                id = R.id.tool_bar
                                val toolbar = ViewBindings.findChildViewById<Toolbar>(view, id)
                                if (toolbar != null) {
                                    id = R.id.tv_logout
                                    if (ViewBindings.findChildViewById<AppCompatTextView>(view, id) != null) {
                                        return SettingsBinding(
                                            view as LinearLayout,
                                            cardLogout,
                                            recyclerList1,
                                            recyclerList2,
                                            recyclerList3,
                                            snsCard,
                                            snsPagesRV,
                                            toolbar
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if recycler_list2 is missing, id was last set to recycler_list2, and the
        // message names that resource.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /** Asks before signing out; yes runs ConfirmSignOutAction, cancel CancelSignOutAction. */
    private fun showSignOutDialog() {
        Analytics.logEvent("sign_out_pop", "show", null)
        // These values are assigned through the GeneralDialogFragment class rather than an
        // instance, so they are shared. They are set before newInstance so the dialog created next
        // finds them in place.
        GeneralDialogFragment.generalText = getString(R.string.sign_out_confirm_text)
        // The positive button runs confirmClick (sign out), the negative one cancelClick.
        GeneralDialogFragment.negativeText = getString(R.string.cancel)
        GeneralDialogFragment.positiveText = getString(R.string.yes_text)
        // ConfirmSignOutAction receives this activity. CancelSignOutAction is passed as it is,
        // with no arguments.
        GeneralDialogFragment.confirmClick = ConfirmSignOutAction(this)
        GeneralDialogFragment.cancelClick = CancelSignOutAction
        AppUtils.showDialogSafely(GeneralDialogFragment.newInstance(), supportFragmentManager, TAG)
    }

    /**
     * Shows the logout card only while UserSession reports a login. It is called from onResume.
     */
    fun updateLogoutVisibility() {
        binding.cardLogout.visibility = if (UserSession.isLoggedIn()) View.VISIBLE else View.GONE
    }

    /**
     * These are the item.type values matched in onSettingsItemClick. TYPE_DEFAULT is the only
     * public one, and it has no branch there.
     */
    companion object {
        const val TYPE_DEFAULT = 0
        private const val TYPE_FEEDBACK = 3
        private const val TYPE_UPDATE = 5
        private const val TYPE_BLOCKED = 6
        private const val TYPE_PRIVACY = 7
        private const val TYPE_RATE = 1
        private const val TYPE_TERMS = 11
    }
}
