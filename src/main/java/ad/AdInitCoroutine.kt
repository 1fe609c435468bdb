/*
 * Sets up the ad SDKs, loads the placement config, preloads the first native placements and wires
 * revenue reporting. init resets the ready flags, then runs AdInitInnerCoroutine.run on the IO
 * dispatcher and suspends until it returns. The rest of init resumes in the caller's context: it
 * applies the ad config, preloads placements, registers renderers and installs the two reporters.
 * Both reporters send each paid event to Singular and to AdRevenueLogger; the AdMob reporter is
 * reached through AdUtils.handler and the AppLovin reporter through
 * ActivityRef.maxRevenueListener.
 */
package ad

import adlib.AdLog
import android.content.Context
import android.provider.Settings
import android.util.Log
import app.ads.AdUtils
import app.ads2.AdManager
import app.coins.CoinManager
import app.callbacks.AppLovinCallbacks
import debug.DebugFlags
import app.dispatch.AdRevenueLogger
import permission.PermissionHelper
import app.state.ActivityRef
import app.toast.ToastHelper
import util.md5Hex
import com.applovin.mediation.MaxAd
import com.applovin.sdk.AppLovinMediationProvider
import com.applovin.sdk.AppLovinSdk
import com.facebook.ads.AudienceNetworkAds
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONException
import rc.Singular
import rc.SingularAdData
import java.util.Locale

object AdInitCoroutine {

      /**
       * The readiness flags are cleared first, so a repeated init starts from a not-ready state
       * until the inner run marks an SDK ready.
       */
      suspend fun init(context: Context) {
            mediationReady = false
            facebookReady = false
            googleReady = false

            // SDK initialization and the test-device check run on a background thread, so init
            // must be called from a coroutine and returns only after this block finishes.
            withContext(Dispatchers.IO) {
                  AdInitInnerCoroutine.run(context)
            }
            // The placements come from the ad config (remote config, else raw/ad_config.json).
            CoinManager.repository.getAdConfig()?.let { AdPlacement.loader.apply(it) }

            //第一波预加载广告
            HomeBottomNativeBannerPlacement.instance.prepareAd()
            UnlockCoinNotEnoughNativePlacement.instance.prepareAd()
            UnlockCoinCheckoutNativePlacement.instance.prepareAd()
            SetAsNativePlacement.prepareAd()
            DetailBottomNativeBannerPlacement.prepareAd()
            SpinPageNativePlacement.instance.prepareAd()
            DiyBottomNativeBannerPlacement.prepareAd()
            // Each oid gets a renderer only if none is registered, so one set earlier, such as by
            // a placement's prepareAd above, is kept.
            AdManager.let {
                  if (!it.hasRewardedListener("coins_center_native")) {
                        it.putRewardedListener("coins_center_native", NativeBannerAdRenderer)
                  }
                  if (!it.hasRewardedListener("my_native")) {
                        it.putRewardedListener("my_native", NativeAdRenderer)
                  }
                  if (!it.hasRewardedListener("diy_success_page_native")) {
                        it.putRewardedListener("diy_success_page_native", NativeAdRenderer)
                  }
            }

            // Installed after initialization, so AdMob paid events arriving before this line are
            // not reported through this handler.
            AdUtils.handler = AdMobRevenueReporter

            ActivityRef.maxRevenueListener = AppLovinRevenueReporter
      }


      /**
       * Each put has its own try, so a JSON failure on one key drops only that key and the event
       * is still sent.
       */
      object AppLovinRevenueReporter : (MaxAd) -> Unit {
            override fun invoke(ad: MaxAd) {
                  // AppLovin revenue is reported with a fixed USD currency rather than one read
                  // from the ad.
                  val adData = SingularAdData("AppLovin", "USD", ad.revenue)
                  val unitId = ad.adUnitId
                  try {
                        adData.put("ad_unit_id", unitId)
                  } catch (e: JSONException) {
                        e.printStackTrace()
                  }
                  val platform = ad.networkName
                  try {
                        adData.put("ad_mediation_platform", platform)
                  } catch (e: JSONException) {
                        e.printStackTrace()
                  }
                  var adType = ad.format.label
                  try {
                        adData.put("ad_type", adType)
                  } catch (e: JSONException) {
                        e.printStackTrace()
                  }
                  Singular.adRevenue(adData)
                  if (DebugFlags.isDebug) {
                        Log.d("SingularReporter", "revenueAdMob $adData")
                  }

                  // The same values also go to AdRevenueLogger, in addition to Singular.
                  val revenue = ad.revenue
                  val currency = "USD"
                  val mediationPlatform = ad.networkName
                  val format = ad.format.label
                  val adUnitId = ad.adUnitId
                  AdRevenueLogger.logRevenue("AppLovin", currency, revenue, mediationPlatform, format, adUnitId)
            }

      }

      object AdMobRevenueReporter : (AdValue, String, String, String?) -> Unit {
            override fun invoke(value: AdValue, unitId: String, adType: String, platform: String?) {
                  val currency = value.currencyCode
                  // AdMob reports micros, so 2500000 micros becomes 2.5 in the ad's currency.
                  val revenue = value.valueMicros / 1000000.0
                  val adData = SingularAdData("AdMob", currency, revenue)
                  try {
                        adData.put("ad_unit_id", unitId)
                  } catch (e: JSONException) {
                        e.printStackTrace()
                  }
                  try {
                        adData.put("ad_mediation_platform", platform)
                  } catch (e: JSONException) {
                        e.printStackTrace()
                  }
                  Singular.adRevenue(adData)
                  if (DebugFlags.isDebug) {
                        Log.d("SingularReporter", "revenueAdMob $adData");
                  }

                  // Same conversion as above, so Singular and AdRevenueLogger receive equal
                  // amounts.
                  val fRevenue = value.valueMicros / 1000.0 / 1000.0
                  // A null platform is logged here as unknown, but Singular receives it as
                  // null.
                  AdRevenueLogger.logRevenue("AdMob", value.currencyCode, fRevenue, platform ?: "unknown", adType, unitId)

            }
      }


      object AdInitInnerCoroutine {

            /**
             * Sets up AdMob, Audience Network and AppLovin MAX in that order; each call starts its
             * SDK and returns without waiting for the SDK to finish.
             */
            fun run(context: Context) {
                  // Registers this device as an AdMob test device when the TopActivity tool is installed
                  var deviceId: String? = null
                  // Any failure in the package or ANDROID_ID lookup is swallowed, and deviceId
                  // stays null so no test configuration is applied.
                  try {
                        val pm = context.packageManager
                        if (PermissionHelper.isPackageInstalled("com.willme.topactivity", pm)) {
                              val id = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
                              if (id != null) {
                                    // The test device id is the uppercased md5 of ANDROID_ID.
                                    deviceId = md5Hex(id).uppercase(Locale.ENGLISH)
                              }
                        }
                  } catch (e: Exception) {
                  }
                  // The request configuration is set before MobileAds.initialize, so it is in
                  // place before any ad is requested.
                  if (deviceId != null) {
                        val configuration = RequestConfiguration.Builder().setTestDeviceIds(listOf(deviceId)).build()
                        MobileAds.setRequestConfiguration(configuration)
                  }

                  AdManager.run {
                        AdLog.debug = false
                        AdManager.adSettings = ToastHelper
                  }

                  MobileAds.initialize(context, AdMobInitListener)
                  AudienceNetworkAds.initialize(context)
                  // The flag is set right after the initialize call returns, not from an SDK
                  // callback.
                  facebookReady = true

                  //max
                  try {
                        val sdk = AppLovinSdk.getInstance(context)

                        // The mediation provider is set before initializeSdk, and the whole block
                        // catches Throwable so an AppLovin failure does not abort init.
                        sdk.setMediationProvider(AppLovinMediationProvider.MAX)
                        sdk.initializeSdk(AppLovinCallbacks.initListener)
                        sdk.settings.setVerboseLogging(false)
                        sdk.settings.setCreativeDebuggerEnabled(false)
                  } catch (ignore: Throwable) {
                  }
            }

      }
}
