/*
 * Routes callbacks from Android, AndroidX, Firebase and Play services libraries and from many app
 * screens through one class, where each instance carries a target object and an integer kind. The
 * interface method that gets invoked picks the behaviour, and onFragmentResult, onActivityResult
 * and onSuccess also switch on kind to choose a screen-specific handler. Each branch casts target
 * (and often the callback argument) to the type it expects, so a mismatched target and kind pair
 * fails with ClassCastException only when the callback fires. The screen branches run reward and
 * unlock ad flows, open picker or permission dialogs, and refresh lists. The remaining methods
 * update SQLite log state, check codec support, register a Crashlytics analytics listener, parse a
 * messaging registration response and queue a topic subscription.
 */
package app.callback;

import app.ads.AppUtilsKt;
import android.content.Intent;
import android.content.IntentSender;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.IntentSenderRequest;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;
import androidx.lifecycle.MutableLiveData;

import app.puzzle.PuzzleRewardListener;

import app.ads.AppUtils;

import com.google.android.gms.auth.api.identity.BeginSignInResult;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.tallatro.charge.data.model.ChargeResource;
import com.tallatro.wallpaper.data.model.diy.DiyStickerItem;
import com.tallatro.wallpaper.ui.coins.CoinsCenterActivity;
import com.tallatro.wallpaper.ui.customize.gravity.CustomizeGravityAbActivity;
import com.tallatro.wallpaper.ui.detail.WallpaperDetailActivity;
import com.tallatro.wallpaper.ui.diy.action.DiyActionActivity;
import com.tallatro.wallpaper.ui.diy.bg.choose.DiyChoseBgActivity;
import com.tallatro.wallpaper.ui.puzzle.PuzzleActivity;
import com.tallatro.wallpaper.ui.puzzle.PuzzleControl;
import com.tallatro.wallpaper.ui.secondary.category.CategoryContentActivity;
import com.tallatro.wallpaper.ui.splash.SplashActivity;
import com.tallatro.wallpaper.ui.user.designer.DesignerActivity;
import com.tallatro.wallpaper.ui.user.login.LoginActivity;
import com.tallatro.wallpaper.ui.user.profile.UserProfileActivity;
import com.tallatro.wallpaper.ui.user.utils.UserPictureBridge;

import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

import app.databinding.FragmentDiyEmojiBinding;

import fragment.ChildAnimFragment;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Map;

import ad.AdCoinsRewardPlacement;
import ad.DiyUnlockPlacement;

import com.tallatro.wallpaper.ui.splash.SplashViewModel;

import app.dialog.PermissionDialog;

import app.feed.HomeFragment;

import app.user.blocked.BlockedWallpapersFragment;

import ui.diy.action.DiyActionCancelAction;
import ui.diy.action.DiyActionSettingsAction;

import wallpaper.support.UiHelpersKt;

import app.user.follow.FollowFragment;

import crashreport.Analytics;


import wallpaper.home.HomeTab;
import wallpaper.home.HomePagerAdapter;



import ui.widgets.TabStyles;

import kotlin.jvm.internal.Intrinsics;

import wallpaper.util.WallpaperExtensionsKt;

import app.ui.listeners.CoinRewardDialog;
import app.ui.listeners.CoinRewardViewModel;

import app.diy3.DiyStickerFragment;
import app.diy3.DiyViewModel;
import app.diy3.StickerAdapter;
import wallpaper.support.UiHelpers;

/**
 * One callback object for many call sites; {@code kind} selects which callback this instance performs.
 */
public final class ActionDispatcher2 implements l5.b_2.a_2, k5.q_2.a_2, o5.b0_2.e_2, g6.p_2.f_2, ja.a_2.a_3,
        SuccessContinuation, Continuation, OnSuccessListener, FragmentResultListener, ActivityResultCallback,
        n7.o_2.a_2, TabLayoutMediator.TabConfigurationStrategy {

    /**
     * Chooses the branch inside onFragmentResult, onActivityResult and onSuccess, where values
     * with no case fall to the default branch. In onConfigureTab it is used as the tab text colour
     * instead, and the other methods ignore it.
     */
    public final int kind;
    /**
     * The object the selected callback acts on. Its runtime type must match what the chosen method
     * and kind cast it to, and for the topic subscription in then(Object) it is the topic String
     * itself.
     */
    public final Object target;

    public ActionDispatcher2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Runs two statements on the given database in order: it deletes every row of
     * log_event_dropped, then writes the value of eventStore.b.a() into last_metrics_upload_ms. No
     * transaction is opened here, and the method always returns null.
     */
    @Override
    public Object apply_2(Object obj) {
        k5.q_2 eventStore = (k5.q_2) this.target;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        database.compileStatement("DELETE FROM log_event_dropped").execute();
        // The UPDATE has no WHERE clause, so every row of global_log_event_state receives the same
        // value.
        database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + eventStore.b.a()).execute();
        return null;
    }

    /**
     * Turns the boolean from codecInfo.e(format) into an int: true gives 1 and false gives 0. A
     * thrown g6.p_2.b_2 gives -1, and any other exception propagates to the caller.
     */
    @Override
    public int e(Object obj) {
        o5.e0_2 format = (o5.e0_2) this.target;
        g6.l_2 codecInfo = (g6.l_2) obj;
        try {
            return codecInfo.e(format) ? 1 : 0;
        } catch (g6.p_2.b_2 unused) {
            return -1;
        }
    }

    /**
     * kind is the tab text colour HomeFragment passes; each tab gets it through
     * TabStyles.addTabWithColor.
     */
    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        wallpaper.home.HomeFragment this$0 = (wallpaper.home.HomeFragment) this.target;
        int kind = this.kind;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        FragmentActivity requireActivity = this$0.requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        HomePagerAdapter viewPagerAdapter = this$0.viewPagerAdapter;
        // throwUninitializedPropertyAccessException always throws, so the throw null after it is
        // never reached; it only ends the branch so viewPagerAdapter is known to be non-null
        // below.
        if (viewPagerAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewPagerAdapter");
            throw null;
        }
        // getOrNull returns null for a position outside the tab list, for example position 4 with
        // three tabs. That case and a null title both give an empty tab name instead of an
        // exception.
        HomeTab item = kotlin.collections.CollectionsKt.getOrNull(viewPagerAdapter.getTabs(), position);
        String name;
        if (item == null || (name = item.getTitle()) == null) {
            name = "";
        }
        TabStyles.INSTANCE.addTabWithColor(requireActivity, tab, name, kind);
    }

    /**
     * Calls g() and then B() on the argument in that order; target and kind are not used.
     */
    @Override
    public void invoke(Object obj) {
        p5.a0_2 listener = (p5.a0_2) obj;
        listener.g();
        listener.B();
    }

    @Override
    public void onFragmentResult(String str, Bundle bundle) {
        // Every branch starts with Kotlin null checks on its target and on the request key str,
        // which throw NullPointerException at once. bundle itself is read without a check.
        switch (this.kind) {
            case 10: {
                CoinsCenterActivity this$0 = (CoinsCenterActivity) this.target;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(str, "<anonymous parameter 0>");
                // Any code other than 0 continues, including -1 when double_reward_result_code is
                // missing, and a reward of 0 or less does nothing. Example: a missing code with
                // reward_coin 30 gives -1 != 0 and 30 > 0, so 30 is stored and the ad path runs.
                if (bundle.getInt("double_reward_result_code", -1) != 0) {
                    int rewardCoin = bundle.getInt("reward_coin", 0);
                    if (rewardCoin > 0) {
                        CoinRewardViewModel viewModel = this$0.getRewardViewModel();
                        // The reward is stored in the view model before the ad is shown or loaded.
                        // If either call returns false, an error toast is shown, resetState() is called
                        // and the loading indicator is hidden.
                        viewModel.rewardCoin = rewardCoin;
                        viewModel.pendingReward = true;
                        AdCoinsRewardPlacement placement = AdCoinsRewardPlacement.INSTANCE;
                        if (placement.isReady()) {
                            if (!placement.showAd(this$0, true)) {
                                UiHelpers.showToast(this$0, R.string.network_error);
                                this$0.getRewardViewModel().resetState();
                                AppUtils.dismissDialogSafely(this$0.getLoadingHelper());
                            }
                        } else {
                            // waitingForAd is set before load() is called. A false return from
                            // load() leads to resetState().
                            this$0.getRewardViewModel().setWaitingForAd(true);
                            if (!placement.load(this$0)) {
                                UiHelpers.showToast(this$0, R.string.network_error);
                                this$0.getRewardViewModel().resetState();
                                AppUtils.dismissDialogSafely(this$0.getLoadingHelper());
                            }
                        }
                    }
                }
                break;
            }
            case 11: {
                ChildAnimFragment this$0 = (ChildAnimFragment) this.target;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(str, "<anonymous parameter 0>");
                // Only -1, which is also the result when result_guide_code is missing, leads to
                // showing the current charge resource, and a null resource is skipped. Any other
                // code leaves the screen as it is.
                if (bundle.getInt("result_guide_code", -1) == -1) {
                    ChargeResource resource = (ChargeResource) this$0.getViewModel().getChargeResource().getValue();
                    if (resource != null) {
                        this$0.showResource(resource);
                    }
                }
                break;
            }
            case 13: {
                WallpaperDetailActivity this$0 = (WallpaperDetailActivity) this.target;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(str, "<anonymous parameter 0>");
                // bundle.get returns the raw value and areEqual compares with equals, so a missing
                // key or a non-String value matches neither string and only clears coinProcessing.
                Object result = bundle.get("coins_not_enough_result");
                // A like retry calls onLikeClick(1) and leaves coinProcessing untouched. The
                // coin-change case clears coinProcessing before calling tryCoinUnlock(this$0,
                // false), so the flag is already false when the unlock retry starts.
                if (Intrinsics.areEqual(result, "coins_not_enough_liked")) {
                    this$0.onLikeClick(1);
                } else if (Intrinsics.areEqual(result, "coins_not_coin_change")) {
                    ((MutableLiveData<Boolean>) this$0.getDetailViewModel().getCoinProcessing()).setValue(Boolean.FALSE);
                    this$0.getDetailViewModel().tryCoinUnlock(this$0, false);
                } else {
                    ((MutableLiveData<Boolean>) this$0.getDetailViewModel().getCoinProcessing()).setValue(Boolean.FALSE);
                }
                break;
            }
            case 16: {
                DiyStickerFragment this$0 = (DiyStickerFragment) this.target;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(str, "<anonymous parameter 0>");
                // A missing unlock_url becomes "", which passes the null check. The view model is
                // still updated below, but the loading marks are skipped because the url is empty.
                String url = bundle.getString("unlock_url", "");
                Intrinsics.checkNotNullExpressionValue(url, "url");
                FragmentActivity requireActivity = this$0.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                DiyViewModel viewModel = this$0.getUnlockViewModel();
                androidx.viewbinding.ViewBinding binding = this$0.getBinding();
                Intrinsics.checkNotNull(binding);
                // checkNotNull throws if the fragment binding is null, so this branch needs the
                // fragment view to exist.
                int currentItem = ((FragmentDiyEmojiBinding) binding).viewPager.getCurrentItem();
                viewModel.setAdActive(true);
                // The current pager index is stored through setAttempts and read back at once
                // through getAttempts to find that page's adapter, so the lookup uses the page
                // shown when the result arrived.
                viewModel.setAttempts(currentItem);
                viewModel.setCurrentOid(url);
                StickerAdapter adapter = this$0.findStickerPage(this$0.getUnlockViewModel().getAttempts());
                if (adapter != null && url.length() != 0) {
                    boolean loading = false;
                    // Only one item may be loading at a time: if any item is already loading, the
                    // list is left untouched. Otherwise each item whose url equals the unlock url
                    // is marked loading and every other item is cleared, then the whole list is
                    // redrawn. Example: urls a, b, c with unlock url b give false, true, false.
                    for (DiyStickerItem item : (ArrayList<DiyStickerItem>) adapter.getItems()) {
                        if (item.getLoading()) {
                            loading = true;
                            break;
                        }
                    }
                    if (!loading) {
                        for (DiyStickerItem item : (ArrayList<DiyStickerItem>) adapter.getItems()) {
                            item.setLoading(Intrinsics.areEqual(item.getUrl(), url));
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
                DiyUnlockPlacement placement = DiyUnlockPlacement.INSTANCE;
                // Follows the same show-or-load pattern as the coins reward. A ready ad is shown
                // at once; otherwise setAdLoading(true) is set before load is called. Either call
                // returning false shows a network error toast, refreshes the loading state and
                // resets the unlock view model.
                if (placement.isReady()) {
                    if (!placement.showAd(requireActivity, true)) {
                        WallpaperExtensionsKt.showToast(this$0, R.string.network_error);
                        this$0.refreshLoadingState();
                        this$0.getUnlockViewModel().reset();
                    }
                } else {
                    this$0.getUnlockViewModel().setAdLoading(true);
                    if (!placement.load(requireActivity)) {
                        WallpaperExtensionsKt.showToast(this$0, R.string.network_error);
                        this$0.refreshLoadingState();
                        this$0.getUnlockViewModel().reset();
                    }
                }
                break;
            }
            case 18: {
                PuzzleActivity this$0 = (PuzzleActivity) this.target;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(str, "<anonymous parameter 0>");
                // Only "get_rewards" opens the reward dialog. The constant comes first in equals,
                // so a missing key (null) safely falls to the else branch, which saves the result
                // and finishes the activity.
                String result = bundle.getString("puzzle_result_code");
                if ("get_rewards".equals(result)) {
                    PuzzleControl control = this$0.control;
                    if (control == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("control");
                        throw null;
                    }
                    // Reading control throws if it was never initialised, before the shared bundle
                    // or listeners are touched, so a failure here leaves the static dialog state
                    // unchanged.
                    int rewardCoin = control.getRewardCoin();
                    String source = this$0.getSource();
                    Intrinsics.checkNotNullParameter(source, "source");
                    // emptyBundle, onDialogShown and onTouchCallback are static and shared. Keys from
                    // an earlier use stay in emptyBundle unless overwritten here, and these listeners
                    // replace any set before.
                    Bundle args = CoinRewardDialog.Companion.getEmptyBundle();
                    AppUtilsKt.withSource(args, source);
                    args.putInt("reward_coin", rewardCoin);
                    args.putInt("page_mode", 0);
                    args.putBoolean("hasExistBottomAd", this$0.hasBottomAd());
                    CoinRewardDialog.Companion.setOnDialogShown(new PuzzleRewardListener(this$0));
                    CoinRewardDialog.Companion.setOnTouchCallback(this$0.getAdTouchListener());
                    CoinRewardDialog dialog = new CoinRewardDialog();
                    dialog.setArguments(args);
                    // The dialog is stored on the activity through setRewardDialog before it is
                    // handed to showDialogSafely under the activity's TAG.
                    this$0.setRewardDialog(dialog);
                    FragmentManager supportFragmentManager = this$0.getSupportFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                    String tag = this$0.TAG;
                    Intrinsics.checkNotNullExpressionValue(tag, "TAG");
                    AppUtils.showDialogSafely(dialog, supportFragmentManager, tag);
                } else {
                    this$0.saveResult();
                    this$0.finish();
                }
                break;
            }
            default: {
                SplashActivity this$0 = (SplashActivity) this.target;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(str, "<anonymous parameter 0>");
                // The launch goes on only when accepted is true, and a missing key reads as false,
                // so nothing happens. The activity's intent extras are passed on, or null when the
                // activity has no intent.
                if (bundle.getBoolean("accepted")) {
                    SplashViewModel viewModel = this$0.getViewModel();
                    Intent intent = this$0.getIntent();
                    viewModel.onLaunch(intent != null ? intent.getExtras() : null);
                }
                break;
            }
        }
    }

    @Override
    public void onActivityResult(Object obj) {
        // Kinds 12, 17, 19, 21, 22, 23 and 25 expect an ActivityResult. Kinds 14 and 15 and the
        // default branch expect a map whose values are Booleans, as from a multiple-permissions
        // request, so the argument type must match the kind.
        switch (this.kind) {
            case 12: {
                CustomizeGravityAbActivity this$0 = (CustomizeGravityAbActivity) this.target;
                ActivityResult result = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullExpressionValue(result, "result");
                // -1 is Activity.RESULT_OK. Only a successful result that carries
                // blocked_user=true is passed back and closes this screen; any other result leaves
                // it open.
                if (result.getResultCode() == -1) {
                    Intent data = result.getData();
                    if (data != null && data.getBooleanExtra("blocked_user", false)) {
                        this$0.returnResult(result.getData());
                        this$0.finish();
                    }
                }
                break;
            }
            case 14: {
                DiyActionActivity this$0 = (DiyActionActivity) this.target;
                Map map = (Map) obj;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullExpressionValue(map, "resultMap");
                boolean granted = true;
                // Granted only if every value is true. An empty map counts as granted, and a null
                // value fails the Intrinsics.checkNotNullExpressionValue check.
                for (Object entry : map.entrySet()) {
                    Object value = ((Map.Entry) entry).getValue();
                    Intrinsics.checkNotNullExpressionValue(value, "it.value");
                    if (!(Boolean) value) {
                        granted = false;
                        break;
                    }
                }
                if (granted) {
                    UiHelpersKt.launchSafely(this$0.pickVideoLauncher, "video/*");
                } else {
                    // On denial the texts and both actions go into static PermissionDialog fields
                    // before a new dialog is created without arguments. These fields keep their
                    // values after this call until something sets them again.
                    String string = this$0.getString(R.string.permission_error);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.permission_error)");
                    PermissionDialog.title = string;
                    // permission_rational is formatted with the app name as its only argument.
                    String string1 = this$0.getString(R.string.permission_rational,
                            this$0.getString(R.string.app_name));
                    Intrinsics.checkNotNullExpressionValue(string1, "getString(R.string.permi\u2026tring(R.string.app_name))");
                    PermissionDialog.message = string1;
                    String string2 = this$0.getString(R.string.dismiss);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.dismiss)");
                    PermissionDialog.negativeText = string2;
                    String string3 = this$0.getString(R.string.settings);
                    Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.settings)");
                    PermissionDialog.positiveText = string3;
                    PermissionDialog.Companion.setNegativeAction(DiyActionCancelAction.INSTANCE);
                    // The settings action is bound to this activity, while the cancel action is a
                    // shared singleton instance.
                    PermissionDialog.positiveAction = new DiyActionSettingsAction(this$0);
                    PermissionDialog dialog = new PermissionDialog();
                    FragmentManager supportFragmentManager = this$0.getSupportFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                    String tag = this$0.TAG;
                    Intrinsics.checkNotNullExpressionValue(tag, "TAG");
                    AppUtils.showDialogSafely(dialog, supportFragmentManager, tag);
                }
                break;
            }
            case 15: {
                DiyChoseBgActivity this$0 = (DiyChoseBgActivity) this.target;
                Map map = (Map) obj;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullExpressionValue(map, "resultMap");
                boolean granted = true;
                // Same all-true check as the video branch: an empty map counts as granted, and a
                // null value throws.
                for (Object entry : map.entrySet()) {
                    Object value = ((Map.Entry) entry).getValue();
                    Intrinsics.checkNotNullExpressionValue(value, "it.value");
                    if (!(Boolean) value) {
                        granted = false;
                        break;
                    }
                }
                if (granted) {
                    UiHelpersKt.launchSafely(this$0.albumLauncher, "image/*");
                } else {
                    String string = this$0.getString(R.string.permission_error);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.permission_error)");
                    PermissionDialog.title = string;
                    String string1 = this$0.getString(R.string.permission_rational,
                            this$0.getString(R.string.app_name));
                    Intrinsics.checkNotNullExpressionValue(string1, "getString(R.string.permi\u2026tring(R.string.app_name))");
                    PermissionDialog.message = string1;
                    String string2 = this$0.getString(R.string.dismiss);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.dismiss)");
                    PermissionDialog.negativeText = string2;
                    String string3 = this$0.getString(R.string.settings);
                    Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.settings)");
                    PermissionDialog.positiveText = string3;
                    // The denial dialog is set up exactly as in the video branch, but the settings
                    // action is bound to this background chooser activity.
                    PermissionDialog.Companion.setNegativeAction(DiyActionCancelAction.INSTANCE);
                    PermissionDialog.positiveAction = new DiyActionSettingsAction(this$0);
                    PermissionDialog dialog = new PermissionDialog();
                    FragmentManager supportFragmentManager = this$0.getSupportFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                    String tag = this$0.TAG;
                    Intrinsics.checkNotNullExpressionValue(tag, "TAG");
                    AppUtils.showDialogSafely(dialog, supportFragmentManager, tag);
                }
                break;
            }
            case 17: {
                HomeFragment this$0 = (HomeFragment) this.target;
                ActivityResult result = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullExpressionValue(result, "result");
                if (result.getResultCode() == -1) {
                    Intent data = result.getData();
                    if (data != null) {
                        // isBlocked takes precedence. "refresh_data" is only honoured when no
                        // full reload is needed.
                        if (AppUtilsKt.isBlocked(data)) {
                            this$0.getViewModel().reload();
                        } else if (data.getBooleanExtra("refresh_data", false)) {
                            this$0.getViewModel().setRefreshPending(true);
                            this$0.getViewModel().refreshWallpaperState();
                        }
                    }
                }
                break;
            }
            case 19: {
                CategoryContentActivity this$0 = (CategoryContentActivity) this.target;
                ActivityResult result = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullExpressionValue(result, "result");
                // The whole result, including non-OK codes and a null Intent, is handed to
                // handleWallpaperDetail without being read here.
                this$0.handleWallpaperDetail(result);
                break;
            }
            case 21: {
                BlockedWallpapersFragment this$0 = (BlockedWallpapersFragment) this.target;
                ActivityResult result = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // The result is passed on without a null check on it, and any result-code check is
                // left to handleActivityResult.
                this$0.handleActivityResult(result);
                break;
            }
            case 22: {
                DesignerActivity this$0 = (DesignerActivity) this.target;
                ActivityResult result = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullExpressionValue(result, "result");
                // The whole result, whatever its code, goes to handleDetailsIntent.
                this$0.handleDetailsIntent(result);
                break;
            }
            case 23: {
                FollowFragment this$0 = (FollowFragment) this.target;
                ActivityResult result = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullExpressionValue(result, "it");
                // Only RESULT_OK with data is acted on. blocked_user is checked first, and either
                // flag being true gives exactly one refresh() call, even when both are set.
                if (result.getResultCode() == -1) {
                    Intent data = result.getData();
                    if (data != null) {
                        if (data.getBooleanExtra("blocked_user", false)) {
                            this$0.getFollowViewModel().refresh();
                        } else if (data.getBooleanExtra("follow_user_change", false)) {
                            this$0.getFollowViewModel().refresh();
                        }
                    }
                }
                break;
            }
            case 25: {
                UserProfileActivity this$0 = (UserProfileActivity) this.target;
                ActivityResult result = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Unlike the other branches, a null result is tolerated here. A returned bio, even
                // an empty one, updates entry 9 in the adapter first and then in the view model,
                // with 1 as the third argument.
                if (result != null && result.getResultCode() == -1) {
                    Intent data = result.getData();
                    if (data != null) {
                        String bio = data.getStringExtra("user_last_profile_bio");
                        if (bio != null) {
                            this$0.getProfileAdapter().update(9, bio);
                            this$0.getViewModel().updateStringProfile(9, bio, 1);
                        }
                    }
                }
                break;
            }
            default: {
                UserPictureBridge this$0 = (UserPictureBridge) this.target;
                Map map = (Map) obj;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullExpressionValue(map, "resultMap");
                boolean granted = true;
                for (Object entry : map.entrySet()) {
                    Object value = ((Map.Entry) entry).getValue();
                    Intrinsics.checkNotNullExpressionValue(value, "it.value");
                    if (!(Boolean) value) {
                        granted = false;
                        break;
                    }
                }
                // With every permission granted, the bridge starts its own image pick.
                if (granted) {
                    this$0.pickImage();
                } else {
                    PermissionDialog.title = this$0.getString(R.string.permission_error);
                    PermissionDialog.message = this$0.getString(R.string.permission_rational,
                            this$0.getString(R.string.app_name));
                    PermissionDialog.negativeText = this$0.getString(R.string.dismiss);
                    PermissionDialog.positiveText = this$0.getString(R.string.settings);
                    PermissionDialog.Companion.setNegativeAction(DiyActionCancelAction.INSTANCE);
                    // The settings action and the fragment manager come from the bridge's
                    // compatActivity, and the dialog tag is the fixed string "UserPictureBridge"
                    // because the bridge has no TAG of its own.
                    PermissionDialog.positiveAction = new DiyActionSettingsAction(this$0.compatActivity);
                    PermissionDialog dialog = new PermissionDialog();
                    FragmentManager supportFragmentManager = this$0.compatActivity.getSupportFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "compatActivity.supportFragmentManager");
                    AppUtils.showDialogSafely(dialog, supportFragmentManager, "UserPictureBridge");
                }
                break;
            }
        }
    }

    /**
     * Registers listener with the connector from provider, first under origin "clx" and then under
     * "crash" if the first call returns null. A success on the fallback also logs a warning. Only
     * when a handle is obtained are a receiver and a logger built and installed; if both calls
     * return null, the proxy keeps its earlier state.
     */
    @Override
    public void h(ja.b_2 provider) {
        k9.a_2 proxy = (k9.a_2) this.target;
        f9.a_2 connector = (f9.a_2) provider.get();
        m9.e_2 directLogger = new m9.e_2(connector);
        k9.b_2 listener = new k9.b_2();
        f9.a_2.a_3 handle = connector.g("clx", listener);
        if (handle == null) {
            // Level 3 is Log.DEBUG, so these debug messages are written only when the tag is
            // loggable at debug level.
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.",
                        null);
            }
            handle = connector.g("crash", listener);
            if (handle != null) {
                Log.w("FirebaseCrashlytics",
                        "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.",
                        null);
            }
        }
        if (handle != null) {
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Registered Firebase Analytics listener.", null);
            }
            m9.d_2 receiver = new m9.d_2();
            m9.c_2 logger = new m9.c_2(directLogger);
            // Under one lock on proxy, each pending entry in proxy.c is passed to receiver.e
            // before the receiver and logger are set on both listener and proxy. The pending list
            // is read and the new fields are written inside the same synchronized block.
            synchronized (proxy) {
                for (n9.a_2 pending : (ArrayList<n9.a_2>) proxy.c) {
                    receiver.e(pending);
                }
                listener.b = receiver;
                listener.a = logger;
                proxy.b = receiver;
                proxy.a = logger;
            }
        } else {
            Log.w("FirebaseCrashlytics",
                    "Could not register Firebase Analytics listener; a listener is already registered.", null);
        }
    }

    /**
     * Turns the response bundle into a string or an IOException. registration_id is checked first,
     * then unregistered, then error. Example: error "RST" throws INSTANCE_ID_RESET, any other
     * error text is thrown as its own message, and a bundle with none of these keys is logged and
     * treated like a missing bundle.
     */
    @Override
    public Object then(Task task) throws Exception {
        // getResult(IOException.class) rethrows an IOException from a failed task as it is. A null
        // bundle becomes SERVICE_NOT_AVAILABLE.
        Bundle result = (Bundle) ((Task<?>) task).getResult(IOException.class);
        if (result == null) {
            throw new IOException("SERVICE_NOT_AVAILABLE");
        }
        String string = result.getString("registration_id");
        if (string == null) {
            string = result.getString("unregistered");
            if (string == null) {
                String error = result.getString("error");
                if ("RST".equals(error)) {
                    throw new IOException("INSTANCE_ID_RESET");
                }
                if (error != null) {
                    throw new IOException(error);
                }
                Log.w("FirebaseMessaging", "Unexpected response: " + result, new Throwable());
                throw new IOException("SERVICE_NOT_AVAILABLE");
            }
        }
        // The value returned may be the unregistered entry when registration_id is absent.
        return string;
    }

    /**
     * Queues a subscription to the topic held in target. It first records operation.c in
     * subscriber.h's store under that store's lock, then adds a new TaskCompletionSource to the
     * deque for that key, and only then calls subscriber.f(). The returned task finishes only when
     * that queued source is set.
     */
    @Override
    public Task then(Object obj) {
        String topic = (String) this.target;
        qa.h0_2 subscriber = (qa.h0_2) obj;
        // The operation is built from "S" and the topic, and its c value is the key used both in
        // the store and in the pending map.
        qa.e0_2 operation = new qa.e0_2("S", topic);
        qa.f0_2 store = subscriber.h;
        synchronized (store) {
            store.a.a(operation.c);
        }
        TaskCompletionSource source = new TaskCompletionSource<>();
        synchronized (subscriber.e) {
            String key = operation.c;
            ArrayDeque queue;
            // An existing key reuses its deque, so repeated subscriptions with the same key wait
            // in arrival order; a new key gets a fresh deque put into the map.
            if (subscriber.e.containsKey(key)) {
                queue = (ArrayDeque) subscriber.e.getOrDefault(key, null);
            } else {
                queue = new ArrayDeque<>();
                subscriber.e.put(key, queue);
            }
            queue.add(source);
        }
        Task task = source.getTask();
        // f() is called after the lock on subscriber.e is released and after the source is queued,
        // so the pending entry already exists when it runs.
        subscriber.f();
        return task;
    }

    /**
     * Kind 9 passes the Boolean result with the target to RemoteConfigManager.a. Any other kind
     * treats the target as LoginActivity and the result as a BeginSignInResult.
     */
    @Override
    public void onSuccess(Object obj) {
        switch (this.kind) {
            case 9:
                RemoteConfigManager.a((RemoteConfigManager) this.target, (Boolean) obj);
                break;
            default: {
                LoginActivity loginActivity = (LoginActivity) this.target;
                BeginSignInResult result = (BeginSignInResult) obj;
                Intrinsics.checkNotNullParameter(loginActivity, "this$0");
                // The pending intent's IntentSender is wrapped in an IntentSenderRequest and
                // launched through the activity's auth launcher. The login event is sent right
                // after the launch, before the launched sign-in returns any result.
                IntentSender intentSender = result.getPendingIntent().getIntentSender();
                IntentSenderRequest request = new IntentSenderRequest.Builder(intentSender).build();
                loginActivity.getAuthLauncher().launch(request);
                Analytics.login("google", "success");
                break;
            }
        }
    }

    /**
     * Calls initializer.c.a with 1 for every item returned by initializer.b.p(), in iteration
     * order, and always returns null; an empty collection makes no calls.
     */
    @Override
    public Object execute() {
        o_2 initializer = (o_2) this.target;
        for (c5.q_2 context : initializer.b.p()) {
            initializer.c.a(context, 1);
        }
        return null;
    }
}
