/*
 * Base class for ad placements shown over an activity, deciding whether an ad for its oid may be
 * shown. By default isEnabled goes through prepareAd to isInterstitial, so a purchased remove-ads
 * flag blocks the placement, and a subclass that answers false skips that check. show applies only
 * the remove-ads check before handing off to AdPlacement, while showAd applies its gates in a
 * fixed order: remove-ads, a resumed activity, a connected network, the oid not being in
 * AdManager.oids, and a matching provider config whose canShow decides the result.
 */
package ad

import adlib.AdLog
import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import app.ads.AdUtils
import app.ads2.AdManager

abstract class ActivityPlacement(oid: String) : AdPlacement(oid) {
      open fun isEnabled() = prepareAd()

      /** Reward placements answer false: the remove-ads check does not apply to them. */
      open fun prepareAd(): Boolean = isInterstitial()

      open fun isInterstitial() = true

      /**
       * Being final, no subclass can skip the remove-ads check before AdPlacement.show runs.
       */
      final override fun show(activity: Activity): Boolean {
            if (isEnabled() && AdUtils.isRemoveAdsPurchased()) {
                  return false
            }
            return super.show(activity)
      }

      open fun showAd(activity: ComponentActivity, checkForeground: Boolean = true): Boolean {
            if (isEnabled() && AdUtils.isRemoveAdsPurchased()) {
                  return false
            }

            // Callers pass checkForeground = false to allow showing while the activity is below
            // RESUMED, for example while it is only started.
            if (checkForeground && !activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                  return false
            }

            val context = activity.applicationContext
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            var info: NetworkInfo? = null
            try {
                  // If this call throws, info stays null and the null check below returns false,
                  // so a failed lookup counts as offline.
                  info = manager.activeNetworkInfo
            } catch (e: Exception) {
                  // No network info available; treated as offline
            }

            if (null == info || !info.isConnected) {
                  return false
            }

            AdManager.run {
                  // An oid listed in oids is treated as blocked.
                  if (!oids.contains(oid)) {
                        //是否配置了对应类型的广告
                        val config = adProviders.firstOrNull { it.oid == oid }
                        if (config == null) {
                              if (AdLog.debug) {
                                    Log.d("AdLib", "$oid failed to show: no config")
                              }
                              return false
                        }

                        return config.canShow(activity)
                  } else {
                        if (AdLog.debug) {
                              Log.d("AdLib", "$oid failed to show: blocked")
                        }
                        return false
                  }
            }
      }

}
