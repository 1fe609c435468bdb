/*
 * Bundles a target, a payload and a type so that one object can serve as a scheduled work unit, a
 * listener notifier, a task continuation and two ad callbacks. execute, invoke and then switch on
 * type to choose their casts and calls. onPaidEvent and onUserEarnedReward ignore type and always
 * treat the target as an ad holder. The target and payload classes must match the chosen branch,
 * or the casts throw ClassCastException.
 */
package app.callback;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.Date;
import java.util.Map;

import ad.model.AdId2;
import app.ads3.AdEventCallback;
import app.ads.RewardedInterstitialHolder;
import id.NativeAdHolder;

import app.callback.l_2;

import p5.a0_2;

import qa.z_2;

import kotlin.jvm.functions.Function4;

import v3.v_2;

public final class ListenerAdapter
implements l5.b_2.a_2,
n7.o_2.a_2,
Continuation,
OnPaidEventListener,
OnUserEarnedRewardListener {
    public final int type;

    public final Object target;
    public final Object payload;

    public ListenerAdapter(Object target, Object payload, int type) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final Object execute() {
        switch (this.type) {
            case 0: {
                l_2 uploader = (l_2) this.target;
                c5.q_2 transportContext = (c5.q_2) this.payload;
                // Type 0 returns whatever uploader.c.j yields for the transport context.
                return uploader.c.j(transportContext);
            }
            default: {
                l_2 uploader = (l_2) this.target;
                Map<?, ?> droppedEvents = (Map<?, ?>) this.payload;
                // Each entry maps a log source string to an Integer count, which is reported with
                // reason INVALID_PAYLOD. An empty map reports nothing, and a null value throws
                // NullPointerException on unboxing.
                for (Map.Entry<?, ?> entry : droppedEvents.entrySet()) {
                    uploader.i.b(((Integer) entry.getValue()).intValue(), g5.c_2.a_2.INVALID_PAYLOD,
                            (String) entry.getKey());
                }
                return null;
            }
        }
    }

    @Override
    public final void invoke(Object object) {
        // Each type triggers fixed calls on the listener. Type 3 makes two calls, i before l, and
        // every type not listed calls I().
        switch (this.type) {
            case 2:
                ((a0_2) object).K();
                return;
            case 3: {
                a0_2 listener = (a0_2) object;
                listener.i();
                listener.l();
                return;
            }
            case 4:
                ((a0_2) object).O();
                return;
            case 5:
                ((a0_2) object).m0();
                return;
            case 6:
                ((a0_2) object).P();
                return;
            default:
                ((a0_2) object).I();
                return;
        }
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        NativeAdHolder holder = (NativeAdHolder) this.target;
        NativeAd nativeAd = (NativeAd) this.payload;
        AdId2 adUnit = holder.adUnit;
        // The id reported is the ad unit's own value, not one read from the ad.
        String adUnitId = adUnit.getValue();
        // Ad format name reported with the revenue event
        String format;
        switch (adUnit.getFormat()) {
            case 0:
            case 10:
                format = "INTER";
                break;
            case 1:
            case 11:
                format = "REWARDED";
                break;
            case 2:
                format = "APP_OPEN";
                break;
            case 3:
                format = "REWARDED_INTER";
                break;
            case 4:
            case 14:
                format = "NATIVE";
                break;
            case 16:
                format = "BANNER";
                break;
            default:
                format = "UNKNOWN";
                break;
        }
        ResponseInfo responseInfo = nativeAd.getResponseInfo();
        // A missing response info reports a null adapter class name instead of failing.
        String mediationAdapterClassName = responseInfo != null ? responseInfo.getMediationAdapterClassName() : null;
        Function4 sink = app.ads.AdUtils.handler;
        // Without a static handler set, the revenue event is dropped silently.
        if (sink != null) {
            sink.invoke(adValue, adUnitId, format, mediationAdapterClassName);
        }
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        RewardedInterstitialHolder holder = (RewardedInterstitialHolder) this.target;
        AdEventCallback callback = (AdEventCallback) this.payload;
        // The debug line is built and logged only when wa.b_2.e is set. The reward callback runs
        // either way, with the holder's tag and ad unit.
        if (wa.b_2.e) {
            String message = holder.tag + " " + holder.adUnit.getValue() + " priority " + holder.adUnit.getPriority()
                    + " onUserEarnedReward";
            Log.d("AdLib", message);
        }
        callback.onAdRewarded(holder.tag, holder.adUnit);
    }

    @Override
    public final Object then(Task task) {
        switch (this.type) {
            case 8: {
                Context context = (Context) this.target;
                Intent intent = (Intent) this.payload;
                // On Android O or later with a task result of 402, the task is replaced by
                // qa.m_2.a(context, intent) continued with qa.i_2.b and v_2.o; otherwise the
                // incoming task passes through. The version check comes first, so getResult is
                // never read on older releases. A failed task makes getResult throw, and a null
                // result fails on unboxing.
                return PlatformVersion.isAtLeastO() && ((Integer) task.getResult()).intValue() == 402
                        ? qa.m_2.a(context, intent).continueWith(qa.i_2.b, v_2.o) : task;
            }
            case 9: {
                z_2 deduplicator = (z_2) this.target;
                String key = (String) this.payload;
                // Once the task completes, the key is removed from deduplicator.b under the
                // deduplicator's monitor. The task is returned unchanged, so chained callers see
                // its original result or failure.
                synchronized (deduplicator) {
                    deduplicator.b.remove(key);
                    return task;
                }
            }
            default: {
                com.google.firebase.remoteconfig.internal.ConfigFetchHandler fetchHandler = (com.google.firebase.remoteconfig.internal.ConfigFetchHandler) this.target;
                Date fetchTime = (Date) this.payload;
                if (task.isSuccessful()) {
                    // Each write holds frcInfoLock, and apply() commits the SharedPreferences edit
                    // asynchronously.
                    com.google.firebase.remoteconfig.internal.ConfigMetadataClient metadata = fetchHandler.frcMetadata;
                    synchronized (metadata.frcInfoLock) {
                        // Success writes status -1 and the fetch time. A throttled failure writes 2,
                        // and any other failure writes 1. The fetch time is stored only on
                        // success, and a failure with a null exception writes nothing.
                        metadata.frcMetadata.edit().putInt("last_fetch_status", -1)
                                .putLong("last_fetch_time_in_millis", fetchTime.getTime()).apply();
                    }
                } else {
                    Exception exception = task.getException();
                    if (exception != null) {
                        if (exception instanceof com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException) {
                            com.google.firebase.remoteconfig.internal.ConfigMetadataClient metadata = fetchHandler.frcMetadata;
                            synchronized (metadata.frcInfoLock) {
                                metadata.frcMetadata.edit().putInt("last_fetch_status", 2).apply();
                            }
                        } else {
                            com.google.firebase.remoteconfig.internal.ConfigMetadataClient metadata = fetchHandler.frcMetadata;
                            synchronized (metadata.frcInfoLock) {
                                metadata.frcMetadata.edit().putInt("last_fetch_status", 1).apply();
                            }
                        }
                    }
                }
                // The incoming task is returned whatever the outcome, so writing the metadata
                // never changes the fetch result seen downstream.
                return task;
            }
        }
    }
}
