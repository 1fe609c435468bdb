/*
 * Routes callbacks from many unrelated sources through one class that holds a target object and an
 * integer type: fragment and activity results, database cursors, Play services tasks, ad loads and
 * paid events, decoder buffers, display queries and player events. Methods that serve several
 * callers switch on type and cast target to the class that branch expects. The other methods
 * ignore type and use target directly. A type must therefore be created with a target of the
 * matching class, or the cast throws ClassCastException. No state is kept besides the two final
 * fields set in the constructor.
 */
package app.callback;

import androidx.lifecycle.ViewModelKt;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;

import androidx.fragment.app.FragmentResultListener;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.tallatro.wallpaper.data.model.Wallpaper;
import com.tallatro.wallpaper.data.model.user.profile.UserProfileType;
import com.tallatro.wallpaper.ui.coins.CoinsCenterActivity;
import com.tallatro.wallpaper.ui.customize.gravity.CustomizeGravityAbActivity;
import com.tallatro.wallpaper.ui.customize.live.CustomizeLiveActivity;
import com.tallatro.wallpaper.ui.main.MainActivity;
import com.tallatro.wallpaper.ui.user.login.LoginActivity;
import com.tallatro.wallpaper.ui.user.profile.UserProfileActivity;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import app.callback.l_2;

import media.renderer.v0_2;

import org.json.JSONArray;
import org.json.JSONException;

import qa.n0_2;

import app.userprofile.UserProfileViewModel;
import app.userprofile.SnsValueSetter;

import coins.CoinsCenterViewModel;

import kotlin.jvm.functions.Function4;

import crashreport.Analytics;
import databinding.ActivityCustomizeGravityAbBinding;
import app.diy.apply.ApplyDiyDialog;
import app.ads.RewardedInterstitialHolder;
import id.NativeAdHolder;
import login.LoginFailureCoroutine;
import login.LoginSuccessCoroutine;
import mainpage.MainViewModel;
import app.puzzle2.PuzzleFragment;

public final class CallbackDispatcher
implements l5.b_2.a_2,
k5.q_2.a_2,
n7.o_2.b_2,
com.google.android.exoplayer2.source.rtsp.f_2.b_2,
r5.h_2.a_2,
o7.l_2.a_2.a_3,
m9.a_2,
Continuation,
NativeAd.OnNativeAdLoadedListener,
OnPaidEventListener,
FragmentResultListener,
androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult>,
lj.p_2.b_2,
OnCompleteListener {
    /**
     * Selects the branch in onFragmentResult, apply_2, onActivityResult, onComplete and then; an
     * unmatched value takes that method's default branch.
     */
    public final int type;

    public final Object target;

    public CallbackDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle bundle) {
        switch (this.type) {
            case 12: {
                CoinsCenterActivity activity = (CoinsCenterActivity) this.target;
                CoinsCenterViewModel viewModel = activity.getViewModel();
                Context applicationContext = activity.getApplicationContext();
                // Reacting to the fragment result only re-runs the page's resume handling on the
                // view model.
                viewModel.onPageResume();
                return;
            }
            case 14: {
                CustomizeLiveActivity activity = (CustomizeLiveActivity) this.target;
                // -1 is Activity.RESULT_OK; any other code, or a missing one (read as 0), leaves
                // the wallpaper untouched.
                if (bundle.getInt("free_result_code", 0) == -1) {
                    // An already unlocked wallpaper is applied directly; a locked one is unlocked
                    // and the unlock is logged, but it is not applied in this call.
                    if (activity.isUnlocked()) {
                        activity.applyWallpaper();
                    } else {
                        activity.unlockWallpaper();
                        Wallpaper wallpaper = activity.getDetailViewModel().getWallpaperData().getValue();
                        // The title comes from the LiveData's current value and is passed as null
                        // when no wallpaper is loaded; logging runs after unlockWallpaper returns.
                        Analytics.logUnlock(activity.getDetailViewModel().getSourceName(), "wallpaper",
                                activity.getDetailViewModel().getWallpaperKey(), wallpaper != null ? wallpaper.getTitle() : null);
                    }
                }
                return;
            }
            default: {
                // Every type other than 12 and 14 re-handles the activity's current intent, so
                // those types need a MainActivity target.
                MainActivity activity = (MainActivity) this.target;
                MainViewModel viewModel = activity.getViewModel();
                Context applicationContext = activity.getApplicationContext();
                viewModel.handleIntent(applicationContext, activity.getIntent());
                return;
            }
        }
    }

    @Override
    public Object apply_2(Object object) {
        switch (this.type) {
            case 1: {
                // Groups cursor rows by the long id in column 0. Each row adds a pair built from
                // columns 1 and 2 to that id's set, and the set is created the first time the id
                // appears. The map is filled in place and null is returned. For example, rows
                // (5,a,b), (5,c,d) and (7,e,f) leave two entries under 5 and one under 7.
                Map map = (Map) this.target;
                Cursor cursor = (Cursor) object;
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(0);
                    Set set = (Set) map.get(id);
                    if (set == null) {
                        set = new HashSet<>();
                        map.put(id, set);
                    }
                    set.add(new k5.q_2.b_2(cursor.getString(1), cursor.getString(2)));
                }
                return null;
            }
            default: {
                k5.q_2 eventStore = (k5.q_2) this.target;
                Cursor cursor = (Cursor) object;
                // Each row supplies a count in column 0 and a log source in column 1, both passed
                // to eventStore.b with reason MAX_RETRIES_REACHED; an empty cursor makes no calls.
                while (cursor.moveToNext()) {
                    int count = cursor.getInt(0);
                    String logSource = cursor.getString(1);
                    eventStore.b(count, g5.c_2.a_2.MAX_RETRIES_REACHED, logSource);
                }
                return null;
            }
        }
    }

    @Override
    public void onActivityResult(androidx.activity.result.ActivityResult object) {
        switch (this.type) {
            case 13: {
                CustomizeGravityAbActivity activity = (CustomizeGravityAbActivity) this.target;
                androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) object;
                // Only RESULT_OK together with a set_success_type extra of 0 or more switches
                // tabs.
                if (result != null && result.getResultCode() == -1) {
                    Intent data = result.getData();
                    int successType = -1;
                    if (data != null) {
                        successType = data.getIntExtra("set_success_type", -1);
                    }
                    if (successType >= 0) {
                        // Success type 1 shows page 0, while 0, 2 or any larger value shows page
                        // 1. A missing extra stays at -1 and leaves the pager alone. The true
                        // argument animates the scroll.
                        int page = successType != 1 ? 1 : 0;
                        ((ActivityCustomizeGravityAbBinding) activity.getBinding()).viewPager.setCurrentItem(page, true);
                    }
                }
                return;
            }
            case 15: {
                ApplyDiyDialog dialog = (ApplyDiyDialog) this.target;
                androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) object;
                // The raw result code is forwarded even when it is not RESULT_OK, so the dialog
                // also receives cancellation codes.
                dialog.showApplyResult(result.getResultCode());
                return;
            }
            case 17: {
                PuzzleFragment fragment = (PuzzleFragment) this.target;
                androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) object;
                if (result.getResultCode() == -1) {
                    Intent data = result.getData();
                    if (data != null) {
                        // The isBlocked check is tested first. When it holds, the refresh_data flag
                        // is not read.
                        if (app.ads.AppUtilsKt.isBlocked(data)) {
                            fragment.getViewModel().reload();
                        } else if (data.getBooleanExtra("refresh_data", false)) {
                            // refreshPending must be set before refreshWallpaperState() so that
                            // this refresh sees it.
                            fragment.getViewModel().setRefreshPending(true);
                            fragment.getViewModel().refreshWallpaperState();
                        }
                    }
                }
                return;
            }
            default: {
                UserProfileActivity activity = (UserProfileActivity) this.target;
                androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) object;
                if (result != null && result.getResultCode() == -1) {
                    Intent data = result.getData();
                    if (data != null) {
                        // Missing extras fall back to profile type -1, empty text and scope 1, so
                        // the code below never gets null text.
                        int profileType = data.getIntExtra("user_edit_text_profile_type", -1);
                        String text = data.getStringExtra("user_last_edit_text");
                        if (text == null) {
                            text = "";
                        }
                        int scopeType = data.getIntExtra("user_last_scope_type", 1);
                        UserProfileViewModel viewModel = activity.getViewModel();
                        // Type 7 sets the home URL, 12 the email, and 13 to 16 an SNS entry keyed
                        // by getSnsType. Any other type changes no profile field, yet
                        // onProfileChanged and the adapter update still run with it.
                        if (profileType != 7) {
                            switch (profileType) {
                                case 12:
                                    viewModel.profile.setEmail(text);
                                    viewModel.profile.setEmailPublic(scopeType);
                                    break;
                                case 13:
                                case 14:
                                case 15:
                                case 16: {
                                    String snsType = UserProfileType.Companion.getSnsType(profileType);
                                    viewModel.profile.updateSnsItem(snsType, new SnsValueSetter(text, scopeType));
                                    break;
                                }
                                default:
                                    break;
                            }
                        } else {
                            viewModel.profile.setHomeUrl(text);
                            viewModel.profile.setHomeUrlPublic(scopeType);
                        }
                        // The view model is notified before the adapter row is updated with the
                        // same type and text.
                        viewModel.onProfileChanged();
                        activity.getProfileAdapter().update(profileType, text);
                    }
                }
                return;
            }
        }
    }

    @Override
    public void c(r5.h_2 buffer) {
        // Ignores type. Inside the lock held in decoder.b, the buffer's f() runs and the buffer is
        // stored in decoder.f at index h. Then h advances by one and decoder.c() runs, so any code
        // synchronizing on that object never sees h and the array out of step. The array needs
        // room at index h, or the store throws ArrayIndexOutOfBoundsException.
        r5.i_2 decoder = (a7.b_2) this.target;
        a7.i_2 outputBuffer = (a7.i_2) buffer;
        synchronized (decoder.b) {
            outputBuffer.f();
            decoder.f[decoder.h++] = outputBuffer;
            decoder.c();
        }
    }

    public void f(Display display) {
        o7.l_2 helper = (o7.l_2) this.target;
        if (display != null) {
            // j becomes the refresh period in nanoseconds and k becomes 80 percent of it, using
            // integer division. At 60 Hz, 1E9/60 truncates to 16666666, and k is 1333333280/100 =
            // 13333332.
            helper.j = (long) (1E09 / display.getRefreshRate());
            helper.k = helper.j * 80L / 100L;
        } else {
            Log.w("VideoFrameReleaseHelper", "Unable to query display refresh rate");
            // With no display, both fields get Long.MIN_VALUE + 1 instead of a computed period.
            helper.j = -9223372036854775807L;
            helper.k = -9223372036854775807L;
        }
    }

    @Override
    public void onComplete(Task task) {
        switch (this.type) {
            // Type 0 calls a() on the target whether the task succeeded or failed.
            case 0:
                ((n0_2.a_2) this.target).a();
                return;
            default: {
                LoginActivity activity = (LoginActivity) this.target;
                // Each outcome is logged first and then handled by a coroutine launched in the
                // view model's scope, which ties the work to that view model's lifetime. The
                // success path also passes the current Firebase user, which can be null.
                if (task.isSuccessful()) {
                    Analytics.logEvent("login", "get_data_success", (android.os.Bundle) null);
                    FirebaseAuth auth = activity.auth;
                    com.google.firebase.auth.FirebaseUser user = auth.getCurrentUser();
                    app.ads.AdUtils.launchJob(ViewModelKt.getViewModelScope(activity.getViewModel()),
                            kotlin.coroutines.EmptyCoroutineContext.INSTANCE, new LoginSuccessCoroutine(activity, user));
                } else {
                    Analytics.logEvent("login", "get_data_fail", (android.os.Bundle) null);
                    app.ads.AdUtils.launchJob(ViewModelKt.getViewModelScope(activity.getViewModel()),
                            kotlin.coroutines.EmptyCoroutineContext.INSTANCE, new LoginFailureCoroutine(activity));
                }
                return;
            }
        }
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // The holder receives the ad before the paid-event listener is attached. The
        // ListenerAdapter built here uses type 11, which its onPaidEvent does not read.
        NativeAdHolder holder = (NativeAdHolder) this.target;
        holder.onAdLoaded(nativeAd);
        nativeAd.setOnPaidEventListener(new ListenerAdapter(holder, nativeAd, 11));
        // The mute state is logged only when the static flag wa.b_2.e is set and the ad has video
        // content.
        if (wa.b_2.e) {
            MediaContent mediaContent = nativeAd.getMediaContent();
            if (mediaContent != null && mediaContent.hasVideoContent()) {
                boolean muted = mediaContent.getVideoController().isMuted();
                String message = holder.tag + " " + holder.adUnit.getValue() + " muted " + muted;
                Log.d("AdLib", message);
            }
        }
    }

    @Override
    public void onPaidEvent(AdValue adValue) {
        RewardedInterstitialHolder holder = (RewardedInterstitialHolder) this.target;
        String adUnitId = ((RewardedAd) holder.ad).getAdUnitId();
        // Ad format name reported with the revenue event
        String format;
        // Maps the unit's format code to a name; for example, 11 reports REWARDED and 5 reports
        // UNKNOWN.
        switch (holder.adUnit.getFormat()) {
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
        String mediationAdapterClassName = ((RewardedAd) holder.ad).getResponseInfo().getMediationAdapterClassName();
        // The revenue event goes to the static handler only when one has been set; otherwise it is
        // dropped without error.
        Function4 sink = app.ads.AdUtils.handler;
        if (sink != null) {
            sink.invoke(adValue, adUnitId, format, mediationAdapterClassName);
        }
    }

    @Override
    public Object then(Task task) {
        switch (this.type) {
            case 8: {
                // Type 8 releases one count of the latch whether the task succeeded or failed, and
                // returns null.
                CountDownLatch latch = (CountDownLatch) this.target;
                latch.countDown();
                return null;
            }
            default: {
                com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig = (com.google.firebase.remoteconfig.FirebaseRemoteConfig) this.target;
                boolean activated;
                // On success, the fetched-config cache is first reset to a completed null task and
                // then its backing file is deleted. Each step holds its own lock in turn, so the
                // two locks are never held together.
                if (task.isSuccessful()) {
                    com.google.firebase.remoteconfig.internal.ConfigCacheClient fetchedConfigs = remoteConfig.fetchedConfigsCache;
                    synchronized (fetchedConfigs) {
                        fetchedConfigs.cachedContainerTask = Tasks.forResult(null);
                    }
                    com.google.firebase.remoteconfig.internal.ConfigStorageClient storage = fetchedConfigs.storageClient;
                    synchronized (storage) {
                        storage.context.deleteFile(storage.fileName);
                    }
                    // ABT experiments are replaced only when the activated container is non-null
                    // and an ABT client exists. Parse and update failures are logged and
                    // swallowed.
                    if (task.getResult() != null) {
                        JSONArray abtExperiments = ((com.google.firebase.remoteconfig.internal.ConfigContainer) task.getResult()).getAbtExperiments();
                        if (remoteConfig.firebaseAbt != null) {
                            try {
                                List<Map<String, String>> experiments = com.google.firebase.remoteconfig.FirebaseRemoteConfig.toExperimentInfoMaps(abtExperiments);
                                remoteConfig.firebaseAbt.replaceAllExperiments(experiments);
                            } catch (JSONException e) {
                                Log.e("FirebaseRemoteConfig",
                                        "Could not parse ABT experiments from the JSON response.", e);
                            } catch (com.google.firebase.abt.AbtException e) {
                                Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e);
                            }
                        }
                    } else {
                        Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.");
                    }
                    // The returned Boolean only reflects whether the task succeeded, so it is true
                    // even when the container was null or the experiment update failed.
                    activated = true;
                } else {
                    activated = false;
                }
                return activated;
            }
        }
    }

    @Override
    public lj.p_2 create(lj.e_2 call) {
        // Ignores type and delegates to lj.p_2.a, with the stored target as the first argument.
        return lj.p_2.a((lj.p_2) this.target, call);
    }

    /**
     * Ignores type and forwards the bundle unchanged to the d method of the target's field a.
     */
    @Override
    public void d(Bundle bundle) {
        ((k9.a_2) this.target).a.d(bundle);
    }

    @Override
    public void e(Object listener, n7.j_2 flags) {
        v0_2 player = (v0_2) this.target;
        ((v0_2.b_2) listener).onEvents(player, new v0_2.c_2(flags));
    }

    @Override
    public Object execute() {
        ((l_2) this.target).i.a();
        return null;
    }
}
