/*
 * Listens for power connect and disconnect broadcasts, records the charging flag in ChargeState
 * and, on connect, may show a full-screen charging animation. On connect it stops if the animation
 * is already up, either as ChargeAnimActivity or as the float window tagged CHARGING_WINDOW_TAG.
 * It also stops if float permission is missing or the app process is at least STARTED. If the
 * screen is locked or off, it hands off to ChargeState.update. Otherwise it builds a
 * ChargeAnimLayout and shows it as a full-screen, non-draggable float window. On disconnect it
 * clears the flag and posts DisconnectRunnable to the shared handler after 500 ms.
 */
package com.tallatro.charge.receiver

import android.app.Activity
import android.app.KeyguardManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.hardware.display.DisplayManager
import android.view.Display
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import chargestate.ChargeState
import chargestate.DisconnectRunnable
import app.charge.ui2.CallbackRegistrar
import chargeui.ChargeFloatAnimator
import app.charge.ui2.FloatWindowDismisser
import app.charge.ui2.LayoutDismissAction
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.interfaces.FloatCallbacks
import com.tallatro.charge.ui.ChargeAnimActivity
import com.tallatro.widget.ChargeAnimLayout
import floatbuilder.FloatBuilder
import floatwindow.FloatManager
import app.anim.ClickActionListener
import app.state.ActivityRef
import app.ads.AdUtils
import utils.FloatPermission

/**
 * Both duplicate checks in onReceive and the builder's floatTag use this value, so changing it in
 * only one place would make the checks miss the window created here.
 */
private const val CHARGING_WINDOW_TAG = "charging_window"

class PowerConnectionReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null || intent == null) return
        // A null action returns at once, and any action other than the two power actions matches
        // no branch and does nothing.
        when (intent.action ?: return) {
            Intent.ACTION_POWER_CONNECTED -> {
                // The flag is set before every early return, so charging state is recorded even
                // when no animation is shown.
                ChargeState.charging = true
                // Checking both the activity and the tagged float window keeps a repeated connect
                // broadcast from stacking a second animation.
                val showing = ActivityRef.currentActivity() is ChargeAnimActivity ||
                    FloatManager.findFloat(CHARGING_WINDOW_TAG)?.config?.isShow == true
                if (showing) return
                if (!FloatPermission.hasPermission(context)) return
                // The process-wide lifecycle reaching STARTED means an app activity is in the
                // foreground, and then nothing is shown.
                if (ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return
                val keyguardLocked = (context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).isKeyguardLocked
                val displayState = (context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager)
                    .getDisplay(Display.DEFAULT_DISPLAY)?.state
                // A null display state counts as neither off nor on. An unlocked screen with
                // unknown state therefore takes the float-window path.
                if (keyguardLocked || displayState == Display.STATE_OFF) {
                    // With the keyguard locked and the display on, the update is posted 400 ms
                    // later on ChargeState.handler. With the display off, or a null state, it runs
                    // right away.
                    if (displayState == Display.STATE_ON) ChargeState.handler.postDelayed({ ChargeState.update(context) }, 400L) else ChargeState.update(context)
                } else {
                    if (!FloatPermission.hasPermission(context)) return
                    if (FloatManager.findFloat(CHARGING_WINDOW_TAG)?.config?.isShow == true) return
                    // Without a charge resource, nothing is built and no window is created.
                    val res = AdUtils.chargeResource ?: return
                    // A tap dismisses through LayoutDismissAction and the end of the animation
                    // through FloatWindowDismisser. Layers start before the view is attached to
                    // the window.
                    val root = ChargeAnimLayout(context).apply {
                        setOnClickListener(ClickActionListener(LayoutDismissAction(this)))
                        endAction = FloatWindowDismisser
                        setData(res)
                        startLayers()
                    }
                    // Prefer an activity context when the receiver's context is not one
                    val floatBuilder = if (context is Activity) {
                        FloatBuilder(context)
                    } else {
                        FloatBuilder(ActivityRef.reference?.get() ?: context)
                    }
                    // With layoutView set and invokeView null, the window shows this prepared
                    // layout rather than inflating one.
                    floatBuilder.config.layoutView = root
                    floatBuilder.config.invokeView = null
                    floatBuilder.config.showPattern = ShowPattern.ALL_TIME
                    floatBuilder.config.widthMatch = true
                    floatBuilder.config.heightMatch = true
                    floatBuilder.config.immersionStatusBar = true
                    floatBuilder.config.dragEnable = false
                    floatBuilder.config.floatAnimator = ChargeFloatAnimator
                    floatBuilder.config.floatTag = CHARGING_WINDOW_TAG
                    // CallbackRegistrar fills the builder with callbacks bound to root, and the
                    // builder is then stored back on the FloatCallbacks instance.
                    val callbacks = FloatCallbacks()
                    val callbacksBuilder = callbacks.Builder()
                    CallbackRegistrar(root).invoke(callbacksBuilder)
                    callbacks.builder = callbacksBuilder
                    floatBuilder.config.floatCallbacks = callbacks
                    // Here layoutView is always root and showPattern is ALL_TIME, so neither of
                    // the first two branches is taken. The window is created when the builder's
                    // context has permission. Otherwise permission is requested only if that
                    // context is an Activity, and any other context reports a create failure.
                    if (floatBuilder.config.layoutId == null && floatBuilder.config.layoutView == null) {
                        floatBuilder.callbackCreateFailed("No layout exception. You need to set up the layout file.")
                    } else if (floatBuilder.config.showPattern == ShowPattern.CURRENT_ACTIVITY) {
                        floatBuilder.createFloat()
                    } else if (FloatPermission.hasPermission(floatBuilder.context)) {
                        floatBuilder.createFloat()
                    } else {
                        val builderContext = floatBuilder.context
                        if (builderContext is Activity) {
                            FloatPermission.requestPermission(builderContext, floatBuilder)
                        } else {
                            floatBuilder.callbackCreateFailed("Context exception. Request Permission need to pass in a activity context.")
                        }
                    }
                }
            }
            Intent.ACTION_POWER_DISCONNECTED -> {
                ChargeState.charging = false
                // The flag clears immediately, while DisconnectRunnable runs 500 ms later on the
                // handler the connect path also uses.
                ChargeState.handler.postDelayed(DisconnectRunnable, 500L)
            }
        }
    }
}
