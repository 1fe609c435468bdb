/*
 * One click listener serves many screens: the constructor stores a target object and an integer
 * kind, and onClick casts the target to the type that kind expects and runs that screen's action.
 * Actions include dismissing dialogs, launching activities, posting one-shot view-model events,
 * toggling view state and logging analytics. The caller must pair kind and target correctly,
 * because a mismatched target makes the cast throw ClassCastException at click time. Kinds 0 to 28
 * have their own branches, and any other value falls to the default, which expects a
 * ProfileScopeView. Several actions read callbacks or arguments kept as shared state on a
 * companion or factory rather than on the target.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import ad.MoreAdCoinsRewardPlacement;

import androidx.core.os.BundleKt;
import callbacks.ValueConsumer;
import app.category.CategoryContentViewModel;
import app.coins.CoinManager;
import zenledor.CoinCheckoutDialog;
import app.zenledor.ZenleDorFragment;
import app.ads.AdUtils;
import app.ads.AppUtils;
import crashreport.Analytics;
import app.customize.viewmodel.CustomizeFreeFragment;
import databinding.ActivityCustomizeGravityAbBinding;
import databinding.MoreCoinsRewardBinding;
import detail.VideoDetailFragment;
import app.dialog.GeneralDialogFragment;
import app.dialog.InputTextDialog;
import app.dialog.InstructionsDialog;
import com.tallatro.wallpaper.ui.diy.publish.DiyCategoryDialog;
import ui.diy.DiyUnlockDialog;
import app.diy.apply.ApplyDiyDialog;
import app.diy.apply.DiyApplyViewModel;
import app.diy.apply.SetGravityWallpaperJobKt;
import app.diy.apply.SetVideoWallpaperCoroutineKt;
import app.diy.detail.DiyDetailViewModel;
import feed.ui.GroupTitleHolder;
import app.customize.gravity.BatteryPermissionCancelAction;
import app.customize.gravity.OverlayPermissionAction;
import wallpaper.home.HomeFragment;
import kotlin.Pair;
import kotlin.Unit;
import fragment.LiveChildFragment;
import com.tallatro.wallpaper.ui.report.CoinReportFragment;
import app.mywallpaper.DiyViewHolder;
import parallax.settings.ParallaxSettings;
import store.KeyValueStore;
import app.diy.AlwaysTrue;
import puzzle.store.PuzzleStoreDialogFragment;
import app.ui.listeners2.LuckyAwardDialog;
import wallpaper.setas.SetAsFragment;
import wallpaper.setas.SetAsResult;
import wallpaper.setas.WallpaperSetAsViewModel;
import com.tallatro.wallpaper.ui.diy.views.ToolBarListener;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.viewmodel.ConsumableEvent;

import wallpaper.support.UiHelpers;
import com.kk.parallax3d.model.Parallax;
import com.tallatro.wallpaper.data.model.args.CoinMoreReportArgs;
import com.tallatro.wallpaper.data.model.args.CoinsCheckoutArgs;
import com.tallatro.wallpaper.data.model.args.ZenleDorArgs;
import com.tallatro.wallpaper.data.model.diy.DiyGravityWallpaper;
import com.tallatro.wallpaper.data.model.diy.DiyParallaxWallpaper;
import com.tallatro.wallpaper.data.model.diy.DiyVideoWallpaper;
import com.tallatro.wallpaper.data.model.diy.DiyWallpaper;
import com.tallatro.wallpaper.data.model.select.SelectItemKt;
import com.tallatro.wallpaper.ui.customize.gravity.CustomizeGravityAbActivity;
import com.tallatro.wallpaper.ui.detail.WallpaperDetailActivity;
import com.tallatro.wallpaper.ui.diy.action.DiyActionActivity;
import com.tallatro.wallpaper.ui.diy.complete.DiyCompleteActivity;
import com.tallatro.wallpaper.ui.diy.crop.CropActivity;
import com.tallatro.wallpaper.ui.diy.detail.DiyDetailActivity;
import com.tallatro.wallpaper.ui.diy.preview.DiyPreviewActivity;
import com.tallatro.wallpaper.ui.diy.publish.DiyPublishActivity;
import com.tallatro.wallpaper.ui.diy.views.DiyToolBarView;
import com.tallatro.wallpaper.ui.my.MyWallpaperActivity;
import com.tallatro.wallpaper.ui.secondary.category.CategoryContentActivity;
import com.tallatro.wallpaper.ui.subscribe.SubscribeActivity;
import com.tallatro.wallpaper.ui.user.blacked.BlockedActivity;
import com.tallatro.wallpaper.ui.user.profile.ProfileScopeView;
import com.yalantis.ucrop.view.PathOverlayView;

import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

import java.util.ArrayList;

/**
 * Single dispatcher for view click callbacks.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick; values 0 to 28 are handled explicitly and every other value
     * uses the default branch.
     */
    public final int kind;
    /**
     * The object the chosen branch acts on. It is cast per kind; for kinds 20 and 21 it is a
     * Kotlin function rather than a view or screen.
     */
    public final Object target;

    /**
     * The argument order is target first, then kind.
     */
    public ClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // Each branch casts target before using it, so the target's type must match the kind.
        switch (kind) {
            case 0: {
                // Handles the "no" click on the double coin reward dialog: it logs, reports result
                // code 0, then dismisses.
                CoinRewardDialog dialog = (CoinRewardDialog) target;
                CoinRewardDialog.Companion companion = CoinRewardDialog.Companion;
                String source = dialog.getSource();
                int type = dialog.getTaskType();
                int balance = CoinManager.INSTANCE.getBalanceValue();
                Bundle extra = new Bundle();
                extra.putString("source", source);
                // The task type is logged as text, so a task type of 3 is sent as "3".
                extra.putString("type", String.valueOf(type));
                // Adds the current coin balance to the same bundle that already carries source and
                // type.
                Analytics.putBalance(balance, extra);
                Analytics.logEvent("double_coin_reward_dialog", "no_click", extra);
                Bundle bundle = new Bundle();
                bundle.putInt("double_reward_result_code", 0);
                // The result is set while the dialog is still shown, before the dismiss call
                // below.
                app.ads.AppUtilsKt.setFragmentResult(dialog, "double_reward_coin_request", bundle);
                AppUtils.dismissDialogSafely(dialog);
                return;
            }
            case 1: {
                // The dialog is dismissed before the optional callback receives 1.
                LuckyAwardDialog dialog = (LuckyAwardDialog) target;
                LuckyAwardDialog.Companion companion = LuckyAwardDialog.Companion;
                AppUtils.dismissDialogSafely(dialog);
                ValueConsumer<Integer> callback = dialog.getCallback();
                if (callback != null) {
                    callback.accept(1);
                }
                return;
            }
            case 2: {
                CoinReportFragment dialog = (CoinReportFragment) target;
                CoinReportFragment.Companion companion = CoinReportFragment.Companion;
                // When the rewarded ad is ready, the dialog closes with resultCode -1. Otherwise
                // it switches to a loading state and asks the placement to show the ad.
                if (MoreAdCoinsRewardPlacement.INSTANCE.isReady()) {
                    dialog.resultCode = -1;
                    AppUtils.dismissDialogSafely(dialog);
                } else {
                    MoreCoinsRewardBinding binding = dialog.binding;
                    // INVISIBLE keeps the button's layout space, so the loading bar appears
                    // without the layout shifting.
                    binding.okTV.setVisibility(View.INVISIBLE);
                    MoreCoinsRewardBinding binding2 = dialog.binding;
                    binding2.loadingBar.setVisibility(View.VISIBLE);
                    // Marks the dialog as waiting on an ad. The listener is registered before show
                    // so that events raised by showing reach the dialog.
                    dialog.adLoading = true;
                    MoreAdCoinsRewardPlacement placement = MoreAdCoinsRewardPlacement.INSTANCE;
                    placement.addListener(dialog.listener);
                    FragmentActivity activity = dialog.requireActivity();
                    placement.show(activity);
                }
                // Logging runs on both the ready path and the loading path, but only when report
                // arguments are present.
                CoinMoreReportArgs args = dialog.reportArgs;
                if (args != null) {
                    // The total is written as the balance into the args' extra bundle, and source,
                    // type and count are added as text.
                    Bundle extra = Analytics.putBalance(args.getTotal(), args.getExtraBundle());
                    extra.putString("source", args.getSource());
                    extra.putString("type", String.valueOf(args.getType()));
                    extra.putString("cnt", String.valueOf(args.getCount()));
                    Analytics.logEvent("more_coin_reward_dialog", "ok_click", extra);
                }
                return;
            }
            case 3: {
                CustomizeFreeFragment fragment = (CustomizeFreeFragment) target;
                CustomizeFreeFragment.Companion companion = CustomizeFreeFragment.Companion;
                // Dismisses the customize-free dialog without any result or logging.
                AppUtils.dismissDialogSafely(fragment);
                return;
            }
            case 4: {
                LiveChildFragment fragment = (LiveChildFragment) target;
                LiveChildFragment.Companion companion = LiveChildFragment.Companion;
                // Closes the live child screen through its view model rather than directly.
                fragment.getViewModel().notifyDismiss();
                return;
            }
            case 5: {
                CustomizeGravityAbActivity activity = (CustomizeGravityAbActivity) target;
                int i = CustomizeGravityAbActivity.DEFAULT_PAGE;
                // On the charge page the click opens a battery permission dialog; on other pages
                // it toggles the gravity effect.
                if (activity.isChargePage()) {
                    // The Factory is shared static state, so every setting below must be made
                    // before newInstance reads it. The confirm action stored here is the one kind
                    // 8 later calls when the dialog's button is clicked.
                    GeneralDialogFragment.Factory factory = GeneralDialogFragment.Factory;
                    {
                        factory.getArgs().putInt("generalHeight", R.dimen.customize_battery_dialog_height);
                        String tips_text = activity.getString(R.string.charge_battery_hint_text);
                        factory.setGeneralText(tips_text);
                        String cancel = activity.getString(R.string.cancel);
                        factory.setNegativeText(cancel);
                        factory.setNegativeTextColor(R.color.white);
                        factory.setNegativeBgResId(R.drawable.bg_shape_corners_17_solid_cccccc);
                        factory.setConfirmClick(BatteryPermissionCancelAction.INSTANCE);
                        String confirm = activity.getString(R.string.settings_label);
                        factory.setPositiveText(confirm);
                        factory.setPositiveBgResId(R.drawable.bg_shape_cor_17_solid_btn_first_color);
                        // The confirm click runs BatteryPermissionCancelAction and the cancel
                        // click runs OverlayPermissionAction. The names are kept exactly as they
                        // stand.
                        factory.setCancelClick(new OverlayPermissionAction(activity));
                    }
                    GeneralDialogFragment dialog = factory.newInstance();
                    FragmentManager fn = activity.getSupportFragmentManager();
                    // Shown with an empty tag, then two events are logged with no extra
                    // parameters.
                    AppUtils.showDialogSafely(dialog, fn, "");
                    Analytics.logEvent("battery_permission", "show", (android.os.Bundle) null);
                    Analytics.logEvent("w_detail_diy", "battery_click", (android.os.Bundle) null);
                    return;
                }
                // Flips the gravity flag. For example, if the flag is off, bl becomes true: the
                // list is shown and onGravitySelected runs. If the flag is on, the list is hidden
                // and the elements are cleared with an empty list.
                boolean bl = !activity.getViewModel().isGravityOpen();
                activity.getViewModel().setGravityOpen(bl);
                View recyclerView = ((ActivityCustomizeGravityAbBinding) activity.getBinding()).recyclerView;
                recyclerView.setVisibility(bl ? View.VISIBLE : View.GONE);
                if (bl) {
                    activity.onGravitySelected();
                } else {
                    activity.setElements(kotlin.collections.CollectionsKt.emptyList());
                }
                return;
            }
            case 6: {
                WallpaperDetailActivity activity = (WallpaperDetailActivity) target;
                int i = WallpaperDetailActivity.ZERO;
                // Opens the puzzle with the fixed arguments 1 and false.
                activity.openPuzzle(1, false);
                return;
            }
            case 7: {
                VideoDetailFragment fragment = (VideoDetailFragment) target;
                int i = VideoDetailFragment.defaultPage;
                // The like action goes through the view model, which owns the state change.
                fragment.getViewModel().notifyLiked();
                return;
            }
            case 8: {
                GeneralDialogFragment dialog = (GeneralDialogFragment) target;
                GeneralDialogFragment.Factory factory = GeneralDialogFragment.Factory;
                // The confirm callback is read from the shared Factory, not from this dialog
                // instance. The dialog closes only if the callback exists and returns true, so a
                // null callback or a false result keeps it open.
                Function0<Boolean> confirmClick = factory.getConfirmClick();
                if (confirmClick != null && confirmClick.invoke()) {
                    AppUtils.dismissDialogSafely(dialog);
                }
                return;
            }
            case 9: {
                InputTextDialog dialog = (InputTextDialog) target;
                InputTextDialog.Companion companion = InputTextDialog.Companion;
                // Closes the text input dialog without reading any entered text.
                AppUtils.dismissDialogSafely(dialog);
                return;
            }
            case 10: {
                InstructionsDialog dialog = (InstructionsDialog) target;
                InstructionsDialog.Companion companion = InstructionsDialog.Companion;
                // Follows the same pattern as kind 8, using the companion's dismiss callback: the
                // dialog is dismissed only when the callback returns true.
                Function0<Boolean> dismissCallback = companion.getDismissCallback();
                if (dismissCallback != null && dismissCallback.invoke()) {
                    AppUtils.dismissDialogSafely(dialog);
                }
                return;
            }
            case 11: {
                ApplyDiyDialog dialog = (ApplyDiyDialog) target;
                ApplyDiyDialog.Companion companion = ApplyDiyDialog.Companion;
                // Applies the DIY wallpaper chosen in the view model. A one-shot height event is
                // posted first, then the work depends on the wallpaper subtype.
                DiyApplyViewModel viewModel = dialog.getViewModel();
                // requireContext throws if the dialog is detached. The context is captured here so
                // the coroutine blocks below can use it after the click returns.
                Context context = dialog.requireContext();
                viewModel.getHeightOsState().setValue(new ConsumableEvent<>(Unit.INSTANCE));
                DiyWallpaper diyWallpaper = viewModel.getWallpaper();
                if (diyWallpaper instanceof DiyParallaxWallpaper) {
                    DiyParallaxWallpaper parallaxDiyWallpaper = (DiyParallaxWallpaper) diyWallpaper;
                    try {
                        // A parallax wallpaper is converted and saved synchronously. Success posts
                        // the apply event; any exception posts SetAsResult(false, true) on the
                        // set-wallpaper state.
                        Parallax mParallax = parallaxDiyWallpaper.toParallax();
                        ParallaxSettings.INSTANCE.getSaver().save(context, mParallax);
                        viewModel.getApplyState().setValue(new ConsumableEvent<>(Unit.INSTANCE));
                    } catch (Exception e) {
                        e.printStackTrace();
                        viewModel.getSetWallpaperState().setValue(new ConsumableEvent<>(new SetAsResult(false, true)));
                    }
                } else if (diyWallpaper instanceof DiyVideoWallpaper) {
                    DiyVideoWallpaper videoDiyWallpaper = (DiyVideoWallpaper) diyWallpaper;
                    // Video wallpapers are set in a coroutine on the view model scope, so the work
                    // is tied to the view model's lifetime rather than the dialog's.
                    AdUtils.launchJob(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (scope, cont) -> SetVideoWallpaperCoroutineKt.setVideoWallpaper(context, videoDiyWallpaper, viewModel, cont));
                } else if (diyWallpaper instanceof DiyGravityWallpaper) {
                    DiyGravityWallpaper gravityDiyWallpaper = (DiyGravityWallpaper) diyWallpaper;
                    // The gravity job is called as a plain function inside the launched block,
                    // which then completes with Unit.
                    AdUtils.launchJob(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (scope, cont) -> { SetGravityWallpaperJobKt.setGravityWallpaperJob(gravityDiyWallpaper, viewModel); return Unit.INSTANCE; });
                } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    viewModel.applyWallpaper(context, 1);
                } else {
                    viewModel.setWallpaper(context);
                }
                return;
            }
            case 12: {
                DiyUnlockDialog dialog = (DiyUnlockDialog) target;
                DiyUnlockDialog.Companion companion = DiyUnlockDialog.Companion;
                SubscribeActivity.Launcher launcher = SubscribeActivity.Launcher;
                FragmentActivity activity = dialog.requireActivity();
                // Opens the subscription screen with the source "diy", then logs the dialog's
                // source and sticker name and dismisses.
                launcher.start(activity, "diy");
                Pair<String, String>[] pairs = new Pair[]{
                        new Pair<>("source", dialog.getSource()),
                        new Pair<>("name", dialog.getStickerName()),
                };
                Bundle bundle = BundleKt.bundleOf(pairs);
                Analytics.logEvent("diy_unlock_pop", "vip_click", bundle);
                AppUtils.dismissDialogSafely(dialog);
                return;
            }
            case 13: {
                DiyCompleteActivity activity = (DiyCompleteActivity) target;
                int i = DiyCompleteActivity.defaultCode;
                // Navigation happens first, and the back click is logged afterwards with the
                // activity's event parameters.
                activity.navigateToMyWallpaper();
                Bundle bundle = activity.getEventParams();
                Analytics.logEvent("diy_result", "back_click", bundle);
                return;
            }
            case 14: {
                CropActivity activity = (CropActivity) target;
                CropActivity.Companion companion = CropActivity.Companion;
                PathOverlayView pathOverlayView = activity.pathOverlayView;
                // Clears the crop path only when one has been drawn, so the click does nothing on
                // an empty overlay.
                if (pathOverlayView.hasPath) {
                    pathOverlayView.clearPath();
                }
                return;
            }
            case 15: {
                DiyDetailActivity activity = (DiyDetailActivity) target;
                DiyDetailActivity.IntentBuilder companion = DiyDetailActivity.IntentBuilder;
                DiyDetailViewModel vm = activity.getDetailViewModel();
                String str = activity.getPublishResourceKey();
                // Clears the error flag before fetching again by the publish resource key, so the
                // error state is reset while the retry runs.
                vm.getErrorData().setValue(Boolean.FALSE);
                vm.fetchDiyWallpaper(str);
                return;
            }
            case 16: {
                DiyPreviewActivity activity = (DiyPreviewActivity) target;
                int i = DiyPreviewActivity.DEFAULT_INDEX;
                Bundle bundle = activity.getAnalyticsExtras();
                // The event is logged before finish so the activity's analytics extras are still
                // available.
                Analytics.logEvent("diy_preview", "back_click", bundle);
                activity.finish();
                return;
            }
            case 17: {
                DiyPublishActivity activity = (DiyPublishActivity) target;
                int i = DiyPublishActivity.DEFAULT_INDEX;
                // The current selection may be null; an empty selection list is used in that case
                // so the dialog always receives a list.
                ArrayList categoryList = (ArrayList) activity.getViewModel().getSelectedItems().getValue();
                if (categoryList == null) {
                    categoryList = SelectItemKt.emptySelectItemList();
                }
                DiyCategoryDialog.Companion companion = DiyCategoryDialog.Companion;
                String choose_category = activity.getString(R.string.diy_choose_category_title);
                // Title, selection and click listener are stored on the shared companion, and its
                // args bundle is then attached to the new dialog. Values put here are therefore
                // what the dialog receives.
                companion.getArgs().putCharSequence("title_text", choose_category);
                companion.getArgs().putParcelableArrayList("select_list", (ArrayList) categoryList);
                companion.setClickListener(AlwaysTrue.INSTANCE);
                DiyCategoryDialog fragment = new DiyCategoryDialog();
                fragment.setArguments(companion.getArgs());
                FragmentManager fn = activity.getSupportFragmentManager();
                String TAG = activity.TAG;
                // Shown under the activity's TAG.
                AppUtils.showDialogSafely(fragment, fn, TAG);
                return;
            }
            case 18: {
                DiyToolBarView toolBar = (DiyToolBarView) target;
                int i = DiyToolBarView.DEFAULT_STATE;
                // The toolbar listener is optional; without one the click does nothing.
                ToolBarListener listener = toolBar.listener;
                if (listener != null) {
                    listener.onToolClick();
                    return;
                }
                return;
            }
            case 19: {
                Fragment fragment = (HomeFragment) target;
                HomeFragment.Companion companion = HomeFragment.Companion;
                FragmentActivity activity = fragment.requireActivity();
                Intent intent = new Intent(activity, DiyActionActivity.class);
                // Writes "main" as the source into the key-value store before the DIY action
                // screen starts.
                KeyValueStore.Companion.put("source", "main");
                UiHelpers.startActivitySafely(activity, intent);
                return;
            }
            case 20: {
                Function1<Integer, Unit> second = (Function1<Integer, Unit>) target;
                final GroupTitleHolder.Companion companion = GroupTitleHolder.Companion;
                // The target is a function taking an integer and is always called with 10.
                second.invoke(10);
                return;
            }
            case 21: {
                Function0<Unit> second = (Function0<Unit>) target;
                final DiyViewHolder.Companion companion = DiyViewHolder.Companion;
                // The target is a no-argument function that is called as is.
                second.invoke();
                return;
            }
            case 22: {
                Activity activity = (MyWallpaperActivity) target;
                int i = MyWallpaperActivity.DEFAULT_POSITION;
                // Closes the my-wallpaper screen.
                activity.finish();
                return;
            }
            case 23: {
                PuzzleStoreDialogFragment dialog = (PuzzleStoreDialogFragment) target;
                PuzzleStoreDialogFragment.Companion companion = PuzzleStoreDialogFragment.Companion;
                FragmentActivity activity = dialog.requireActivity();
                // Opens the coins center with the dialog's source, no extra bundle and the flag
                // false.
                app.ads.AppUtilsKt.startCoinsCenterActivity(activity, dialog.getSource(), null, false);
                return;
            }
            case 24: {
                CategoryContentActivity activity = (CategoryContentActivity) target;
                CategoryContentActivity.Launcher launcher = CategoryContentActivity.Launcher;
                CategoryContentViewModel vm = activity.getViewModel();
                // Resets the end-reached flag before reloading from the start, so loading is not
                // blocked by an earlier end of list.
                vm.getEndReached().setValue(Boolean.FALSE);
                vm.loadInitial();
                return;
            }
            case 25: {
                SetAsFragment fragment = (SetAsFragment) target;
                SetAsFragment.Companion argsFactory = SetAsFragment.Companion;
                WallpaperSetAsViewModel vm = fragment.getViewModel();
                Context context = fragment.requireContext();
                // Posts the share event, then applies the wallpaper with the fragment's context.
                vm.getMutableShareEvent().setValue(new ConsumableEvent<>(Unit.INSTANCE));
                vm.applyWallpaper(context);
                return;
            }
            case 26: {
                CoinCheckoutDialog dialog = (CoinCheckoutDialog) target;
                CoinCheckoutDialog.Companion companion = CoinCheckoutDialog.Companion;
                TextView okTV = dialog.getBinding().okTV;
                // Hides the OK text and shows the loading bar before calling the optional OK
                // callback, so the dialog shows a busy state while that work runs.
                AdUtils.makeInvisible(okTV);
                ProgressBar loadingBar = dialog.getBinding().loadingBar;
                AdUtils.showView(loadingBar);
                Function0<Unit> okCallback = dialog.okCallback;
                if (okCallback != null) {
                    okCallback.invoke();
                }
                CoinsCheckoutArgs args = dialog.args;
                // Uses the checkout args' extras, or Bundle.EMPTY when either the args or their
                // extras are null.
                Bundle extraBundle = args != null ? args.getExtraBundle() : null;
                if (extraBundle == null) {
                    extraBundle = Bundle.EMPTY;
                }
                Analytics.logEvent("coin_checkout_dialog", "ok_click", extraBundle);
                return;
            }
            case 27: {
                ZenleDorFragment fragment = (ZenleDorFragment) target;
                ZenleDorFragment.Companion companion = ZenleDorFragment.Companion;
                FragmentActivity activity = fragment.requireActivity();
                ZenleDorArgs args = fragment.getArgs();
                // Opens the coins center with the source "unlock", the args' extras and the flag
                // true. The same extras, or Bundle.EMPTY, are then logged.
                app.ads.AppUtilsKt.startCoinsCenterActivity(activity, "unlock", args != null ? args.getExtraBundle() : null, true);
                ZenleDorArgs args2 = fragment.getArgs();
                Bundle bundle = args2 != null ? args2.getExtraBundle() : null;
                if (bundle == null) {
                    bundle = Bundle.EMPTY;
                }
                Analytics.logEvent("coin_not_enough_dialog", "get_more_click", bundle);
                return;
            }
            case 28: {
                Activity activity = (BlockedActivity) target;
                int i = BlockedActivity.DEFAULT_PAGE;
                // Closes the blocked-users screen.
                activity.finish();
                return;
            }
            default: {
                // Any kind not listed above, including negatives, must carry a ProfileScopeView;
                // the click sets the scope type to 1.
                ProfileScopeView scopeView = (ProfileScopeView) target;
                int scope = ProfileScopeView.SCOPE_PUBLIC;
                scopeView.setScopeType(1);
                return;
            }
        }
    }
}
