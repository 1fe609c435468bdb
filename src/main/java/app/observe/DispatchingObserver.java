/*
 * Routes LiveData emissions to per-screen handlers: each instance pairs a fixed target (a
 * fragment, an activity or a Kotlin function) with an integer kind, and onChanged casts both the
 * target and the emitted value according to that kind before acting on the target's views,
 * adapters or view models. Kinds 0 through 21 each have their own case, and any other kind falls
 * into the default branch, which treats the target as a UserProfileActivity. Both fields are set
 * once in the constructor. The caller must pair each kind with a matching target type and LiveData
 * value type, or the first emission fails with a ClassCastException. Many branches read the
 * target's view binding, so they assume the view still exists when the value arrives.
 */
package app.observe;

import app.ads.AppUtilsKt;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.kk.parallax3d.gl.view.ParallaxSurfaceView;
import com.tallatro.charge.data.model.ChargeResource;
import com.tallatro.wallpaper.data.model.ParallaxWallpaper;
import com.tallatro.wallpaper.data.model.VideoWallpaper;
import com.tallatro.wallpaper.data.model.Wallpaper;
import com.tallatro.wallpaper.ui.coins.CoinsViewLayout;
import com.tallatro.wallpaper.ui.customize.gravity.CustomizeGravityAbActivity;
import com.tallatro.wallpaper.ui.customize.live.CustomizeLiveActivity;
import com.tallatro.wallpaper.ui.customize.live.CustomizeLiveControllerImpl;
import com.tallatro.wallpaper.ui.detail.WallpaperDetailActivity;
import com.tallatro.wallpaper.ui.detail.view.MysteryWallpaperView;
import com.tallatro.wallpaper.ui.diy.detail.DiyDetailActivity;
import com.tallatro.wallpaper.ui.main.MainActivity;
import com.tallatro.wallpaper.ui.main.ToolBarLayout;
import com.tallatro.wallpaper.ui.puzzle.store.StoreListView;
import com.tallatro.wallpaper.ui.setas.SetWpSuccessActivity;
import com.tallatro.wallpaper.ui.subscribe.SubscribeActivity;
import com.tallatro.wallpaper.ui.user.profile.UserProfileActivity;

import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

import app.customize.viewmodel.IntChecker;

import app.databinding.ChargeBinding;
import app.databinding.ChargeGuideBinding;
import app.databinding.DetailBinding;
import app.databinding.FragmentChildLiveBinding;
import app.databinding.FragmentDiyEmojiBinding;
import app.databinding.FragmentPublishedBinding;
import app.databinding.FragmentBlockedWallpapersBinding;
import app.databinding.ListWithToolbarBinding;
import app.databinding.MainTabsBinding;
import app.databinding.FragmentPuzzleBinding;

import ad.SetSuccessPageNativePlacement;

import detail.PhotoDetailFragment;

import app.feed.HomeFragment;

import app.charge.ui.ChargeAdapter;

import app.category2.CategoryFragment;

import app.dialog.ChargeGuideDialog;
import app.dialog.ParallaxGuide;

import app.dispatch.DelegatingCallback;

import app.liked.WallpaperLikedViewModel;

import app.published.PublishedFragment;

import app.user.blocked.BlockedWallpapersFragment;

import app.user.follow.FollowFragment;

import app.viewmodel.ConsumableEvent;

import app.ads.AdUtils;
import app.ads.AppUtils;

import checkin.TaskListAdapter;

import crashreport.Analytics;

import diy.emoji.EmojiPickerFragment;

import feed.ui.LoginState;
import feed.ui.MeFragment;

import fragment.ChildAnimFragment;
import fragment.LiveChildFragment;

import puzzle.store.PuzzleStoreAdapter;
import puzzle.store.PuzzleStoreDialogFragment;


import app.puzzle2.PuzzleFragment;

import wallpaper.util.ErrorLogger;
import wallpaper.util.WallpaperExtensionsKt;

import prefs.BooleanPrefReader;
import prefs.SPUtils;

import ui.saved.ResultFragment;

import java.util.List;
import java.util.Objects;

/**
 * One LiveData observer shared by several screens; {@code kind} selects which screen's
 * callback runs against {@code target}.
 */
public final class DispatchingObserver implements Observer {
    /**
     * Chooses the branch in onChanged; any value outside 0–21 runs the default branch rather than
     * being rejected.
     */
    public final int kind;
    /**
     * Object that the selected branch casts and acts on; its runtime type must match what the
     * branch for kind expects.
     */
    public final Object target;

    /**
     * Arguments come in the order target, then kind, which is the reverse of the order the fields
     * are declared in; swapping them at a call site does not compile, because kind is an int.
     */
    public DispatchingObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Called by LiveData on each new value. Most branches treat a null value as an error through a
     * Kotlin null check; case 7 and case 21 test for null themselves.
     */
    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0: {
                // Moves the highlighted row of the continuous check-in task list to the emitted
                // position.
                ContinuousCheckInFragment fragment = (ContinuousCheckInFragment) target;
                Integer it = (Integer) value;
                ContinuousCheckInFragment.Companion companion = ContinuousCheckInFragment.Companion;
                // checkNotNullParameter throws NullPointerException if the target is null; every
                // branch below opens with this same guard on its target.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                // If the RecyclerView has no adapter yet, or has one of another type, the
                // instanceof test is false and the emission is ignored.
                RecyclerView.Adapter baseAdapter = fragment.getBinding().continuousCheckTasksRV.getAdapter();
                if (baseAdapter instanceof TaskListAdapter) {
                    TaskListAdapter adapter = (TaskListAdapter) baseAdapter;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(it, "it");
                    int newPosition = it;
                    // An emission equal to the current position is skipped, so repeating a value
                    // causes no rebinding.
                    if (newPosition != adapter.getCurrentPosition()) {
                        adapter.setCurrentPosition(newPosition);
                        // Only the two rows just before the new position are notified, not the row
                        // at that position itself; for an emitted 3, items 2 and 1 are rebound.
                        adapter.notifyItemChanged(newPosition - 1);
                        adapter.notifyItemChanged(newPosition - 2);
                    }
                }
            }
                break;

            case 1: {
                // Either shows the charge guide dialog or displays the emitted charge resource,
                // never both on the same emission.
                ChildAnimFragment fragment = (ChildAnimFragment) target;
                ChargeResource resource = (ChargeResource) value;
                ChildAnimFragment.Companion factory = ChildAnimFragment.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The guide path needs three conditions: the guide feature is enabled, the host
                // activity implements IntChecker, and isBlocked(1) returns true. A host that is
                // not an IntChecker always falls through to showResource.
                if (ChargeGuideDialog.Companion.isGuideChargeEnabled()) {
                    FragmentActivity activity = fragment.getActivity();
                    IntChecker checker = activity instanceof IntChecker ? (IntChecker) activity : null;
                    if (checker != null ? checker.isBlocked(1) : false) {
                        // The binding must exist here; the loading bar is hidden because the early
                        // return below means showResource will not run on this emission.
                        ChargeGuideBinding binding = (ChargeGuideBinding) fragment.getBinding();
                        kotlin.jvm.internal.Intrinsics.checkNotNull(binding);
                        ProgressBar progressBar = binding.loadingBar;
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(progressBar, "binding.loadingBar");
                        AdUtils.makeInvisible(progressBar);
                        FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                        // The dialog's arguments carry a source string that is written through
                        // withSource before the dialog is created.
                        Bundle bundle = new Bundle();
                        String source = "";
                        AppUtilsKt.withSource(bundle, source);
                        ChargeGuideDialog dialog = new ChargeGuideDialog();
                        dialog.setArguments(bundle);
                        // The dialog is attached to the child fragment manager under the tag
                        // ChargeGuideFragment. The return that follows leaves the resource
                        // undisplayed for this emission.
                        AppUtils.showDialogSafely(dialog, childFragmentManager, "ChargeGuideFragment");
                        return;
                    }
                }
                // Only this path needs a resource, and a null resource throws here instead of
                // reaching showResource.
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(resource, "resource");
                fragment.showResource(resource);
            }
                break;

            case 2: {
                // The emitted flag toggles the live preview: true hides the static image and runs
                // video or parallax rendering, and false shows the image again and pauses that
                // rendering.
                LiveChildFragment fragment = (LiveChildFragment) target;
                Boolean v = (Boolean) value;
                LiveChildFragment.Companion companion = LiveChildFragment.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                Boolean it = v;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(it, "state");
                boolean showOrHide = it.booleanValue();
                if (showOrHide) {
                    FragmentChildLiveBinding binding = (FragmentChildLiveBinding) fragment.getBinding();
                    kotlin.jvm.internal.Intrinsics.checkNotNull(binding);
                    AppCompatImageView imageView = binding.imageView;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(imageView, "binding.imageView");
                    // GONE also removes the image from the layout while live content is shown.
                    imageView.setVisibility(View.GONE);
                } else {
                    FragmentChildLiveBinding binding = (FragmentChildLiveBinding) fragment.getBinding();
                    kotlin.jvm.internal.Intrinsics.checkNotNull(binding);
                    AppCompatImageView imageView = binding.imageView;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(imageView, "binding.imageView");
                    AdUtils.showView(imageView);
                }
                Wallpaper wallpaper = fragment.getWallpaper();
                // A wallpaper that is neither VideoWallpaper nor ParallaxWallpaper gets only the
                // image visibility change above.
                if (wallpaper instanceof VideoWallpaper) {
                    if (showOrHide) {
                        // liveWpController has to be assigned before a video wallpaper emits; if
                        // it is still null, the else branch throws
                        // UninitializedPropertyAccessException.
                        CustomizeLiveControllerImpl liveController = fragment.liveWpController;
                        if (liveController != null) {
                            // The player's play-when-ready flag follows the emitted state: true
                            // here and false in the branch below.
                            liveController.player.setPlayWhenReady(true);
                        } else {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("liveWpController");
                            throw null;
                        }
                    } else {
                        CustomizeLiveControllerImpl liveController2 = fragment.liveWpController;
                        if (liveController2 != null) {
                            liveController2.player.setPlayWhenReady(false);
                        } else {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("liveWpController");
                            throw null;
                        }
                    }
                } else if (wallpaper instanceof ParallaxWallpaper) {
                    if (showOrHide) {
                        Wallpaper it2 = wallpaper;
                        ParallaxWallpaper parallax = it2 instanceof ParallaxWallpaper ? (ParallaxWallpaper) it2 : null;
                        if (parallax != null) {
                            ParallaxSurfaceView parallaxSurfaceView = fragment.getParallaxView();
                            if (parallaxSurfaceView != null) {
                                // The surface receives the parallax data before onResume, so
                                // rendering resumes with this wallpaper; if there is no parallax
                                // view, both calls are skipped.
                                parallaxSurfaceView.setParallax(parallax.getParallax());
                            }
                            ParallaxSurfaceView parallaxSurfaceView2 = fragment.getParallaxView();
                            if (parallaxSurfaceView2 != null) {
                                parallaxSurfaceView2.onResume();
                            }
                            // The one-time parallax guide is considered only after the view model
                            // reports that it has loaded.
                            if (fragment.getViewModel().getHasLoaded()) {
                                ParallaxGuide.Companion companion2 = ParallaxGuide.Companion;
                                Objects.requireNonNull(companion2);
                                // firstSwitch starts as TRUE and is read from preferences only
                                // once SPUtils has been initialised; before that, an error is
                                // logged and the default stays, so the guide can still appear.
                                Object firstSwitch = Boolean.TRUE;
                                BooleanPrefReader reader = new BooleanPrefReader("has_first_switch_parallax_live", true);
                                if (SPUtils.preferences == null) {
                                    Log.e("SPUtils", "init SHOULD called before any other functions!");
                                } else {
                                    firstSwitch = reader.invoke();
                                }
                                // The guide needs both a first switch and a ready parent. After it
                                // is shown, the flag is written as false so later switches skip
                                // it.
                                if (((Boolean) firstSwitch).booleanValue() && fragment.isParentReady()) {
                                    FragmentManager childFragmentManager2 = fragment.getChildFragmentManager();
                                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(childFragmentManager2, "childFragmentManager");
                                    companion2.show(childFragmentManager2);
                                    SPUtils.Companion.putBoolean("has_first_switch_parallax_live", false);
                                }
                            }
                        }
                    } else {
                        // Pausing leaves the parallax data in place, so a later true emission sets
                        // it again and resumes.
                        ParallaxSurfaceView parallaxSurfaceView3 = fragment.getParallaxView();
                        if (parallaxSurfaceView3 != null) {
                            parallaxSurfaceView3.onPause();
                        }
                    }
                }
            }
                break;

            case 3: {
                // Replaces the entire contents of the charge item adapter with the emitted list.
                CustomizeGravityAbActivity activity = (CustomizeGravityAbActivity) target;
                List list = (List) value;
                int i = CustomizeGravityAbActivity.DEFAULT_PAGE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                ChargeAdapter chargeAdapter = activity.itemAdapter;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(list, "list");
                // A null adapter fails here with NullPointerException, before any list is touched.
                Objects.requireNonNull(chargeAdapter);
                // Clear followed by addAll keeps the adapter's own list instance; an empty
                // emission leaves the adapter empty.
                chargeAdapter.getItems().clear();
                chargeAdapter.getItems().addAll(list);
                // No diff is computed, so every row is rebound on each emission.
                chargeAdapter.notifyDataSetChanged();
            }
                break;

            case 4: {
                CustomizeLiveActivity activity = (CustomizeLiveActivity) target;
                Wallpaper it = (Wallpaper) value;
                int i = CustomizeLiveActivity.DEFAULT_PAGE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                // The emitted wallpaper is not used. The detail view model's preview wallpaper is
                // pushed to both view models instead (the like model is the activity's), and
                // nothing happens while that preview is null.
                Wallpaper wallpaper = activity.getDetailViewModel().getPreviewWallpaper();
                // A non-null preview is set on the customize view model first, then on the like
                // view model.
                if (wallpaper != null) {
                    activity.getCustomizeViewModel().getWallpaperData().setValue(wallpaper);
                    // ViewModelProvider returns the instance already stored for the activity and
                    // this class, creating one with the main factory only if none exists yet.
                    new androidx.lifecycle.ViewModelProvider(activity, WallpaperExtensionsKt.createMainFactory(activity)).get(WallpaperLikedViewModel.class).setWallpaper(wallpaper);
                }
            }
                break;

            case 5: {
                WallpaperDetailActivity activity = (WallpaperDetailActivity) target;
                Boolean b = (Boolean) value;
                int i = WallpaperDetailActivity.ZERO;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                // The emitted Boolean goes straight to setLuckyVisible with no null check on it.
                activity.setLuckyVisible(b);
            }
                break;

            case 6: {
                // Loads the emitted wallpaper's image into the detail view and then shows or hides
                // the mystery overlay based on that wallpaper.
                PhotoDetailFragment fragment = (PhotoDetailFragment) target;
                Wallpaper it = (Wallpaper) value;
                int i = PhotoDetailFragment.defaultPage;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                Wallpaper it2 = it;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(it2, "it");
                Context ctx = fragment.requireContext();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(ctx, "requireContext()");
                // On tablets the image appears with no transition and skips Glide's memory cache
                // (skipMemoryCache(tablet) is true). Other devices cross-fade and may use the
                // cache.
                boolean tablet = ErrorLogger.isTablet(ctx);
                com.bumptech.glide.TransitionOptions transformation = tablet ? com.bumptech.glide.GenericTransitionOptions.withNoTransition() : com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade();
                // If the image URL fails to load, the feed placeholder colour is shown in its
                // place.
                com.bumptech.glide.RequestBuilder request = (com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(ctx).load(it2.getImageUrl()).error(R.color.bg_feed_item_place_holder)).transition(transformation).skipMemoryCache(tablet);
                DetailBinding binding = fragment.binding;
                // The request starts only when binding is non-null; otherwise
                // UninitializedPropertyAccessException is thrown and nothing loads.
                if (binding != null) {
                    request.into(binding.imageView);
                    // A wallpaper with getHasMysteryAndUnlock true shows the mystery view;
                    // otherwise the view is made invisible through makeInvisible.
                    if (it2.getHasMysteryAndUnlock()) {
                        DetailBinding binding2 = fragment.binding;
                        if (binding2 != null) {
                            MysteryWallpaperView mysteryWallpaperView = binding2.mysteryView;
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(mysteryWallpaperView, "binding.mysteryView");
                            AdUtils.showView(mysteryWallpaperView);
                        } else {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        DetailBinding binding3 = fragment.binding;
                        if (binding3 != null) {
                            MysteryWallpaperView mysteryWallpaperView2 = binding3.mysteryView;
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(mysteryWallpaperView2, "binding.mysteryView");
                            AdUtils.makeInvisible(mysteryWallpaperView2);
                        } else {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
                break;

            case 7: {
                EmojiPickerFragment fragment = (EmojiPickerFragment) target;
                List list2 = (List) value;
                EmojiPickerFragment.Companion companion3 = EmojiPickerFragment.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                // A null or empty list leaves the tabs, the pager and the group adapter as they
                // were.
                if (!(list2 == null || list2.isEmpty())) {
                    FragmentDiyEmojiBinding binding4 = (FragmentDiyEmojiBinding) fragment.getBinding();
                    kotlin.jvm.internal.Intrinsics.checkNotNull(binding4);
                    TabLayout tabLayout = binding4.tabLayout;
                    FragmentDiyEmojiBinding binding5 = (FragmentDiyEmojiBinding) fragment.getBinding();
                    kotlin.jvm.internal.Intrinsics.checkNotNull(binding5);
                    ViewPager2 viewPager = binding5.viewPager;
                    // A DelegatingCallback of kind 16 configures each tab title. A new mediator is
                    // created and attached on every non-empty emission.
                    DelegatingCallback delegatingCallback = new DelegatingCallback(fragment, 16);
                    new TabLayoutMediator(tabLayout, viewPager, delegatingCallback).attach();
                    // The groups are handed to the pager's adapter after the mediator has been
                    // attached.
                    fragment.getGroupAdapter().submitList(list2);
                }
            }
                break;

            case 8: {
                DiyDetailActivity activity = (DiyDetailActivity) target;
                Boolean it = (Boolean) value;
                DiyDetailActivity.IntentBuilder intentBuilder = DiyDetailActivity.IntentBuilder;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(it, "result");
                boolean check = it.booleanValue();
                // A true result finishes the activity. markLoggedIn runs for both true and false.
                if (check) {
                    activity.finish();
                }
                LoginState.INSTANCE.markLoggedIn();
            }
                break;

            case 9: {
                HomeFragment fragment = (HomeFragment) target;
                Boolean it = (Boolean) value;
                HomeFragment.Companion companion4 = HomeFragment.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Only a fragment whose page is home reacts, and it rebinds just positions 0 to 2
                // (a count of 3 starting at 0). The emitted Boolean is never read.
                if (kotlin.jvm.internal.Intrinsics.areEqual(fragment.getPage(), "home")) {
                    fragment.getListAdapter().notifyItemRangeChanged(0, 3);
                }
            }
                break;

            case 10: {
                // Passes the event, unchanged and unconsumed, to the Kotlin function that was
                // supplied as the target.
                kotlin.jvm.functions.Function1 tmp0 = (kotlin.jvm.functions.Function1) target;
                ConsumableEvent it = (ConsumableEvent) value;
                int i = MainActivity.DEFAULT_TAB;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(it);
            }
                break;

            case 11: {
                CategoryFragment fragment = (CategoryFragment) target;
                Integer it = (Integer) value;
                CategoryFragment.Companion companion5 = CategoryFragment.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                ChargeBinding binding6 = (ChargeBinding) fragment.getBinding();
                kotlin.jvm.internal.Intrinsics.checkNotNull(binding6);
                ToolBarLayout toolBarLayout = binding6.tool_layout;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(it, "it");
                // A null balance fails the check before the toolbar is updated; otherwise the
                // integer is shown as the coin count.
                toolBarLayout.setCoinBalance(it.intValue());
            }
                break;

            case 12: {
                wallpaper.home.HomeFragment fragment = (wallpaper.home.HomeFragment) target;
                Boolean it = (Boolean) value;
                wallpaper.home.HomeFragment.Companion companion6 = wallpaper.home.HomeFragment.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                app.databinding.FragmentHomeBinding binding7 = fragment.getBinding();
                kotlin.jvm.internal.Intrinsics.checkNotNull(binding7);
                ToolBarLayout toolBarLayout2 = binding7.toolLayout;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(it, "isVisible");
                // Coin guide visibility follows the emitted flag directly.
                toolBarLayout2.setCoinGuideVisible(it.booleanValue());
            }
                break;

            case 13: {
                MeFragment fragment = (MeFragment) target;
                Boolean it2 = (Boolean) value;
                MeFragment.Companion companion7 = MeFragment.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(it2, "isChange");
                boolean isChange = it2.booleanValue();
                // Only true triggers a refresh; false is ignored.
                if (isChange) {
                    fragment.getViewModel().refresh();
                }
            }
                break;

            case 14: {
                PuzzleFragment fragment = (PuzzleFragment) target;
                Integer it = (Integer) value;
                PuzzleFragment.Companion companion8 = PuzzleFragment.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Same coin-balance update as case 11, applied to the puzzle screen's toolbar.
                FragmentPuzzleBinding binding8 = (FragmentPuzzleBinding) fragment.getBinding();
                kotlin.jvm.internal.Intrinsics.checkNotNull(binding8);
                ToolBarLayout toolBarLayout3 = binding8.toolLayout;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(it, "it");
                toolBarLayout3.setCoinBalance(it.intValue());
            }
                break;

            case 15: {
                PublishedFragment fragment = (PublishedFragment) target;
                Boolean it = (Boolean) value;
                PublishedFragment.Companion companion9 = PublishedFragment.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                FragmentPublishedBinding binding9 = (FragmentPublishedBinding) fragment.getBinding();
                kotlin.jvm.internal.Intrinsics.checkNotNull(binding9);
                View view = binding9.loadingBar;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "binding.loadingBar");
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(it, "loading");
                // true shows the loading bar, and false removes it from the layout with GONE.
                view.setVisibility(it.booleanValue() ? View.VISIBLE : View.GONE);
            }
                break;

            case 16: {
                ResultFragment fragment = (ResultFragment) target;
                // The pair's first element is the list to display, and its second says whether a
                // view event should be logged.
                kotlin.Pair pair = (kotlin.Pair) value;
                ResultFragment.Companion companion10 = ResultFragment.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                List items = (List) pair.getFirst();
                // Unboxing throws NullPointerException if the second element is null.
                boolean isReportShow = (Boolean) pair.getSecond();
                // The list is submitted whether or not the event is logged.
                fragment.getAdapter().submitList(items);
                if (isReportShow) {
                    // The cnt parameter is the list size as text; for example, 12 items log "12"
                    // and an empty list logs "0".
                    int size = items.size();
                    String source = fragment.getSource();
                    // A null source throws here, before any event is sent.
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(source, "source");
                    Bundle bundle = new Bundle();
                    bundle.putString("cnt", String.valueOf(size));
                    bundle.putString("source", source);
                    Analytics.logEvent("saved", "show", bundle);
                }
            }
                break;

            case 17: {
                PuzzleStoreDialogFragment fragment = (PuzzleStoreDialogFragment) target;
                Integer it = (Integer) value;
                PuzzleStoreDialogFragment.Companion companion11 = PuzzleStoreDialogFragment.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                CoinsViewLayout coinsViewLayout = fragment.getBinding().coinLayout;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(it, "it");
                // The balance shown in the dialog header is set before the adapter and the store
                // pages get it.
                coinsViewLayout.setBalanceNumber(it.intValue());
                PuzzleStoreAdapter adapter = fragment.getAdapter();
                int newBalance = it.intValue();
                // The balance is stored on the adapter first, because the loop below reads
                // adapter.coins and not the local value.
                adapter.setCoins(newBalance);
                // Only the store pages already bound (hints 1, lives 2) receive the new balance.
                for (int storeType = 1; storeType <= 2; storeType++) {
                    StoreListView storeListView = adapter.getListView(storeType);
                    if (storeListView != null) {
                        storeListView.setCurrentUserCoin(adapter.getCoins());
                    }
                }
            }
                break;

            case 18: {
                SetWpSuccessActivity activity = (SetWpSuccessActivity) target;
                ConsumableEvent it = (ConsumableEvent) value;
                int i = SetWpSuccessActivity.NO_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                SetSuccessPageNativePlacement settingsPageNativePlacement = SetSuccessPageNativePlacement.INSTANCE;
                // The placement is loaded, then given the activity's listener, then shown, so the
                // listener is registered before show runs. The event's content is not read.
                settingsPageNativePlacement.load();
                settingsPageNativePlacement.addListener(activity.getAdListener());
                settingsPageNativePlacement.show(activity);
            }
                break;

            case 19: {
                SubscribeActivity activity = (SubscribeActivity) target;
                Boolean result = (Boolean) value;
                SubscribeActivity.Launcher launcher = SubscribeActivity.Launcher;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                Group group = activity.getBinding().resultGroup;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(group, "binding.resultGroup");
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "subscribed");
                // The result group is the opposite of the subscription list and the call-to-action
                // group: true shows only the result group, and false shows only the list and the
                // call-to-action group.
                group.setVisibility(result.booleanValue() ? View.VISIBLE : View.GONE);
                View subsRV = activity.getBinding().subsRV;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(subsRV, "binding.subsRV");
                subsRV.setVisibility(!result.booleanValue() ? View.VISIBLE : View.GONE);
                Group ctaGroup = activity.getBinding().ctaGroup;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(ctaGroup, "binding.ctaGroup");
                ctaGroup.setVisibility(!result.booleanValue() ? View.VISIBLE : View.GONE);
            }
                break;

            case 20: {
                BlockedWallpapersFragment fragment = (BlockedWallpapersFragment) target;
                Boolean it = (Boolean) value;
                BlockedWallpapersFragment.Companion companion12 = BlockedWallpapersFragment.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                FragmentBlockedWallpapersBinding binding11 = fragment.getBinding();
                kotlin.jvm.internal.Intrinsics.checkNotNull(binding11);
                View view2 = binding11.shimmerLayout;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view2, "binding.shimmerLayout");
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(it, "isVisible");
                // The shimmer placeholder is visible only while the flag is true; false removes it
                // with GONE.
                view2.setVisibility(it.booleanValue() ? View.VISIBLE : View.GONE);
            }
                break;

            case 21: {
                FollowFragment fragment = (FollowFragment) target;
                kotlin.Pair p = (kotlin.Pair) value;
                FollowFragment.Companion companion13 = FollowFragment.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The loading row is cleared for every emission, whether it reports success,
                // failure or null.
                fragment.getAdapter().clearLoading();
                // A false second element counts as a failure and shows a toast. A null pair only
                // clears the loading row.
                if (p != null && !(Boolean) p.getSecond()) {
                    WallpaperExtensionsKt.showToast(fragment, R.string.failed);
                } else if (p != null) {
                    // On success, the relation for the id in the pair's first element is set to 2.
                    fragment.getFollowViewModel().updateRelation((String) p.getFirst(), 2);
                    // On pages other than Following, followingChanged is also set to true.
                    if (!kotlin.jvm.internal.Intrinsics.areEqual(fragment.getPageType(), "Following")) {
                        fragment.getUserViewModel().followingChanged.setValue(Boolean.TRUE);
                    }
                }
            }
                break;

            default: {
                // Every kind not matched above ends up here, so the target must be a
                // UserProfileActivity; the progress bar's visibility follows the emitted flag.
                UserProfileActivity activity = (UserProfileActivity) target;
                Boolean it = (Boolean) value;
                int i = UserProfileActivity.DEFAULT_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                ListWithToolbarBinding binding12 = activity.getBinding();
                View view3 = binding12.progressBar;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view3, "binding.progressBar");
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(it, "it");
                view3.setVisibility(it.booleanValue() ? View.VISIBLE : View.GONE);
            }
        }
    }
}
