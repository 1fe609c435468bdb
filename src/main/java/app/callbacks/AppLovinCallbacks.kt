package app.callbacks

import ad.mediationReady
import com.applovin.sdk.AppLovinSdk

object AppLovinCallbacks {
    /** Marks the AppLovin MAX mediation ready once its SDK has initialized. */
    val initListener = AppLovinSdk.SdkInitializationListener { mediationReady = true }
}
