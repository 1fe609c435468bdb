/*
 * Base for native placements: both show paths stop once remove-ads is purchased, then call the
 * prepareAd hook so subclasses can register listeners first. showNativeAd builds the view through
 * the AdManager provider matching oid and ties its teardown to the given lifecycle.
 */
package ad

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.ads.AdUtils
import app.ads2.AdManager
import ad.model.AdHolder

abstract class NativePlacement(
  oid: String
) : AdPlacement(oid) {
  final override fun show(activity: Activity): Boolean {
    if (AdUtils.isRemoveAdsPurchased()) {
      return false
    }
    prepareAd()
    return super.show(activity)
  }

  fun showNativeAd(lifecycle: Lifecycle, adContainer: ViewGroup) {
    if (AdUtils.isRemoveAdsPurchased()) {
      return
    }
    // A container that already has children counts as filled, so repeated calls don't stack ads.
    if (adContainer.childCount > 0) {
      return
    }
    if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
      return
    }
    prepareAd()
    adContainer.visibility = View.VISIBLE
    var adHolder: AdHolder? = null
    // No view is built when oid is listed in AdManager.oids or no provider matches; the container
    // has already been made visible by then.
    if (!AdManager.oids.contains(oid)) {
      val provider = AdManager.adProviders.firstOrNull { it.oid == oid }
      if (provider != null) {
        adHolder = provider.createView(adContainer, AdManager.getRewardedListener(oid))
      }
    }
    if (adHolder != null) {
      // Destroys the ad together with its lifecycle.
      lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
          adContainer.removeAllViews()
          adHolder.destroy()
        }
      })
    }
  }

  /**
   * Hook run before either show path; the default does nothing.
   */
  open fun prepareAd() {
  }
}
