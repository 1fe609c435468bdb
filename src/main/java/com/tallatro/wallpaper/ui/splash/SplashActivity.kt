/*
 * Runs the launch screen. onCreate sets up the Singular SDK and a shared app-events logger.
 * initViews shows the logo and starts the ViewModel's launch flow, either at once or after the
 * privacy dialog reports a result. initData wires the ViewModel's events: the ViewModel calls back
 * through interAdLoader to load the splash interstitial, and its navigate event opens MainActivity
 * with the incoming destination and type extras, then finishes this screen. Because the loader
 * lambda captures the activity, onDestroy clears it.
 */
package com.tallatro.wallpaper.ui.splash

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.facebook.appevents.InternalAppEventsLogger
import com.tallatro.wallpaper.WallpaperApplication
import com.tallatro.wallpaper.ui.main.MainActivity
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R
import ad.suspendLoad
import app.ads.AppUtils
import app.ads.shouldShowPrivacyPolicy
import app.ads2.AdManager
import app.databinding.ActivitySplashBinding
import app.dispatch.EventLoggerHolder
import app.privacy.PrivacyDialogFragment
import app.ui.BaseBindingActivity
import app.ui.listeners2.SwitchingObserver
import app.viewmodel.EventObserver
import crashreport.Analytics
import debug.DebugFlags
import app.state.ActivityRef
import rc.Singular
import rc.SingularConfig
import wallpaper.util.createMainFactory
import display.DensityUtils

class SplashActivity : BaseBindingActivity<ActivitySplashBinding>() {

    val viewModel: SplashViewModel by viewModels {
        createMainFactory()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Initialize third-party services early in onCreate
        val ctx = applicationContext
        // If Singular setup throws, the error is only logged in debug builds and the splash flow
        // carries on without it.
        try {
            val config = SingularConfig().apply {
                facebookAppId = ctx.getString(R.string.facebook_app_id)
            }
            Singular.init(ctx, config)
            if (DebugFlags.isDebug) Log.d("SingularReporter", "init $config")
        } catch (e: Exception) {
            if (DebugFlags.isDebug) Log.e("SingularReporter", "Singular init failed: ${e.message ?: e.javaClass.simpleName}")
        }
        // Assigning here replaces any logger stored by an earlier launch.
        EventLoggerHolder.logger = InternalAppEventsLogger(ctx)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clear the loader so the ViewModel doesn't hold any references to this destroyed Activity
        viewModel.interAdLoader = null
    }

    override fun onResume() {
        super.onResume()
        Analytics.logEvent("splash", "show", null)
    }

    override fun inflateBinding(): ActivitySplashBinding {
        return ActivitySplashBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        // A launch with no extras that only brought an existing task to the front closes this
        // screen instead of running the launch flow again; `and` binds tighter than `!=`, so the
        // flag is masked before the comparison.
        if (intent.extras == null && intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
            finish()
            return
        }

        val context = applicationContext
        // When the logo cannot be loaded, the user sees a toast and the screen closes, so no later
        // launch step runs.
        val logoDrawable = try {
            ContextCompat.getDrawable(context, R.drawable.splash_logo)
        } catch (e: Exception) {
            // Resource missing or corrupt: the installed app is incomplete.
            Toast.makeText(context, "The app is incomplete. Please download the app from Google Play.", Toast.LENGTH_LONG).show()
            null
        }
        if (logoDrawable == null) {
            finish()
            return
        }
        binding.tvSplashLogo.apply {
            (layoutParams as ViewGroup.MarginLayoutParams).topMargin = (DensityUtils.getScreenHeight(WallpaperApplication.instance) * 0.23f).toInt()
            // Assigning the params back makes the view apply the changed margin.
            layoutParams = layoutParams
            setCompoundDrawablesWithIntrinsicBounds(null, logoDrawable, null, null)
        }
        // When the privacy dialog must be shown, onLaunch waits for the "privacyPolicy" fragment
        // result, with the listener bound to this activity's lifecycle.
        if (ActivityRef.isAlive(WallpaperApplication.instance) && shouldShowPrivacyPolicy()) {
            supportFragmentManager.setFragmentResultListener("privacyPolicy", this) { _, _ ->
                viewModel.onLaunch(intent?.extras)
            }
            AppUtils.showDialogSafely(PrivacyDialogFragment(), supportFragmentManager, TAG)
        } else {
            viewModel.onLaunch(intent?.extras)
        }
    }

    override fun initData() {
        // Loader function that will be called from the ViewModel's coroutine
        viewModel.interAdLoader = { loadSplashInterAd() }

        viewModel.switchEvent.observe(this, SwitchingObserver(this, 19))

        viewModel.navigateEvent.observe(this, EventObserver {
            // A navigate event that arrives while the activity is finishing is ignored, so a
            // closing screen never starts MainActivity.
            if (!isFinishing) {
                val destination = intent.getStringExtra("destination")
                // A reminder's tap carries its task type on to the main screen.
                val type = intent.getIntExtra("type", 0)
                // Inside this block the new intent shadows the activity's intent, so both extras
                // are read before it is built.
                val intent = Intent(this, MainActivity::class.java).apply {
                    putExtra("show_inter", true)
                    putExtra("destination", destination)
                    putExtra("type", type)
                }
                startActivity(intent)
                finish()
            }
        })
    }

    /**
     * Load splash interstitial ad
     * Suspends until the ad load has finished.
     *
     * Note: This method should only be called from ViewModel's coroutine scope.
     */
    private suspend fun loadSplashInterAd() {
        // Returns only after suspendLoad completes, which lets the ViewModel's coroutine wait for
        // the ad before moving on.
        suspendLoad(
            AdManager,
            this,
            "splash_inter"
        )
    }
}
