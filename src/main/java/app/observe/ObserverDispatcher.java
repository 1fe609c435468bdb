/*
 * Routes values from observed data to one of many screens through a single Observer. The
 * constructor stores a target object and an integer kind. onChanged switches on kind, casts the
 * target and the emitted value to the types that branch expects, then updates views, adapters,
 * dialogs or analytics. Kinds 0 to 19 each have their own branch, and any other kind falls through
 * to the user profile branch. Nothing is kept between calls apart from the two final fields.
 */
package app.observe;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import ad.WallpaperFeedNative;
import app.ads.AdUtils;
import app.ads.AppUtils;
import crashreport.Analytics;
import app.user.blocked.BlockedUserFragment;
import app.user.blocked.BlockedWallpapersFragment;
import callbacks.StringConsumer;
import app.category2.CategoryFragment;
import app.category.adapter.CategorySectionAdapter;
import app.charge.ui.ChargeAdapter;
import app.databinding.ActivityCategoryContentBinding;
import app.databinding.BlockedWallpapersBinding;
import app.databinding.CoinsScreenBinding;
import app.databinding.DetailScreenBinding;
import app.databinding.DiyChoseBgBinding;
import app.databinding.FragmentPublishedBinding;
import app.databinding.GravityDetailBinding;
import app.designer.TagAdapter;
import detail.GravityDetailFragment;
import detail.HideLoadingAction;
import detail.ShowImageHideLoadingAction;
import detail.ShowLoadingAction;
import app.dialog.LoadingDialog;
import app.feed.HomeFragment;
import app.user.follow.FollowFragment;
import fragment.ChildGravityFragment;
import app.liked.WallpaperLikedFragment;
import feed.viewmodel.MyDiyFragment;
import app.published.PublishedFragment;
import checkin.SubTaskAdapter;
import app.ui.BaseBindingActivity;
import app.ui.BaseBindingFragment;
import app.userprofile.UserProfileAdapter;
import wallpaper.util.ErrorLogger;
import wallpaper.util.WallpaperExtensionsKt;
import app.viewmodel.ConsumableEvent;
import app.wallpaper.detail.WallpaperDetailViewModel;

import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.TransitionOptions;
import com.tallatro.jbox2d.BoxRendererView;
import com.tallatro.wallpaper.data.model.GravityImageKt;
import com.tallatro.wallpaper.data.model.GravityWallpaper;
import com.tallatro.wallpaper.data.model.Wallpaper;
import com.tallatro.wallpaper.data.model.user.UserInfo;
import com.tallatro.wallpaper.data.model.user.UserSns;
import com.tallatro.wallpaper.ui.coins.CoinsViewLayout;
import com.tallatro.wallpaper.ui.customize.live.CustomizeLiveActivity;
import com.tallatro.wallpaper.ui.detail.WallpaperDetailActivity;
import com.tallatro.wallpaper.ui.detail.view.MysteryWallpaperView;
import com.tallatro.wallpaper.ui.diy.action.DiyActionActivity;
import com.tallatro.wallpaper.ui.diy.bg.choose.DiyChoseBgActivity;
import com.tallatro.wallpaper.ui.diy.preview.DiyPreviewActivity;
import com.tallatro.wallpaper.ui.main.MainActivity;
import com.tallatro.wallpaper.ui.my.settings.SettingsActivity;
import com.tallatro.wallpaper.ui.secondary.category.CategoryContentActivity;
import com.tallatro.wallpaper.ui.user.designer.DesignerActivity;
import com.tallatro.wallpaper.ui.user.profile.UserProfileActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class ObserverDispatcher implements Observer {
    /**
     * Picks the branch in onChanged. Values 0 to 19 each have a case, and every other value,
     * negatives included, runs the default UserProfileActivity branch.
     */
    public final int kind;
    /**
     * The screen the chosen branch works on, typed as Object and cast inside each case to the
     * class that case expects.
     */
    public final Object target;

    /**
     * Runs once per emitted value. Depending on kind, the value is a List, Boolean, Integer,
     * Wallpaper, UserInfo, ConsumableEvent or Pair. Each case ends in return, so no branch falls
     * through into the next one.
     */
    @Override
    public final void onChanged(Object value) {
        int kind = this.kind;
        // list is filled only by the tags parsing in case 18. It stays null when the user has no
        // tags string, and that case reads null as no tags.
        ArrayList list = null;
        // consumer stays null unless case 1 finds that the fragment's activity implements
        // StringConsumer.
        StringConsumer consumer = null;
        // flag starts at 1 and is changed only by the last account scan in case 18, which returns.
        // So the default case always sees 1 and uses it as the value that means a null or empty
        // list.
        int flag = 1;
        // 8 is View.GONE and 0 is View.VISIBLE. The branches use gone and the literal 8
        // interchangeably.
        int gone = 8;
        // kind selects which screen this observer was registered for
        switch (kind) {
            case 0:
                {
                    ContinuousCheckInFragment fragment = (ContinuousCheckInFragment) target;
                    List list1 = (List) value;
                    ContinuousCheckInFragment.Companion companion = ContinuousCheckInFragment.Companion;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                    RecyclerView.Adapter adapter = fragment.getBinding().continuousCheckTasksRV.getAdapter();
                    // Tasks are replaced in place and the whole list is redrawn. A null list, or
                    // an adapter that is missing or is not a SubTaskAdapter, leaves the current
                    // tasks as they are.
                    if (list1 != null && adapter instanceof SubTaskAdapter) {
                        SubTaskAdapter subTaskAdapter = (SubTaskAdapter) adapter;
                        Objects.requireNonNull(subTaskAdapter);
                        subTaskAdapter.getTasks().clear();
                        subTaskAdapter.getTasks().addAll(list1);
                        subTaskAdapter.notifyDataSetChanged();
                    }
                    return;
                }
            case 1:
                {
                    ChildGravityFragment fragment = (ChildGravityFragment) target;
                    Wallpaper wallpaper = (Wallpaper) value;
                    ChildGravityFragment.Companion companion = ChildGravityFragment.Companion;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(wallpaper, "it");
                    // The activity gets accept("wallpaper") only if it implements StringConsumer,
                    // and this happens before the box elements are set. A wallpaper that is not a
                    // GravityWallpaper still triggers that call but changes no box elements.
                    FragmentActivity activity = fragment.getActivity();
                    if (activity instanceof StringConsumer) {
                        consumer = (StringConsumer) activity;
                    }
                    if (consumer != null) {
                        consumer.accept("wallpaper");
                    }
                    if (wallpaper instanceof GravityWallpaper) {
                        fragment.setBoxElements(GravityImageKt.toBoxElements(((GravityWallpaper) wallpaper).getGravityImage()));
                    }
                    return;
                }
            case 2:
                {
                    CustomizeLiveActivity activity = (CustomizeLiveActivity) target;
                    List list1 = (List) value;
                    int defaultPage = CustomizeLiveActivity.DEFAULT_PAGE;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                    // Every emission replaces all charge items and redraws the whole list. A null
                    // list fails checkNotNullExpressionValue before the items are cleared, so the
                    // old items stay in place.
                    ChargeAdapter adapter = activity.chargeAdapter;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(list1, "list");
                    Objects.requireNonNull(adapter);
                    adapter.getItems().clear();
                    adapter.getItems().addAll(list1);
                    adapter.notifyDataSetChanged();
                    return;
                }
            case 3:
                {
                    WallpaperDetailActivity activity = (WallpaperDetailActivity) target;
                    Integer integer = (Integer) value;
                    int defaultState = WallpaperDetailActivity.ZERO;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                    CoinsViewLayout coinsView = ((CoinsScreenBinding) activity.getBinding()).coinsView;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(integer, "it");
                    coinsView.setBalanceNumber(integer);
                    WallpaperDetailViewModel viewModel = activity.getCoinViewModel();
                    int intValue = integer;
                    // The same balance goes both to the coins view and to the view model's
                    // mutableLikeCount (read as likeCount by the coins-not-enough sheet). A null
                    // value throws NullPointerException on unboxing before either is updated.
                    viewModel.getMutableLikeCount().setValue(intValue);
                    return;
                }
            case 4:
                {
                    GravityDetailFragment fragment = (GravityDetailFragment) target;
                    Wallpaper wallpaper = (Wallpaper) value;
                    int defaultValue = GravityDetailFragment.DEFAULT_VALUE;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(wallpaper, "it");
                    GravityWallpaper gravityWallpaper;
                    // Any Wallpaper that is not a GravityWallpaper leaves the detail screen as it
                    // was, with no image load, box elements or overlay change.
                    if (wallpaper instanceof GravityWallpaper) {
                        gravityWallpaper = (GravityWallpaper) wallpaper;
                    } else {
                        gravityWallpaper = null;
                    }
                    if (gravityWallpaper != null) {
                        GravityDetailBinding binding = fragment.binding;
                        // throw null raises NullPointerException, so this branch always stops here
                        // even if throwUninitializedPropertyAccessException returns normally.
                        if (binding == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // The three load callbacks go on the box view before setBoxElements runs
                        // at the end of this branch. So they are already in place when the new
                        // elements are handed to the renderer.
                        BoxRendererView renderer = binding.boxView;
                        renderer.setOnLoadStart(new ShowLoadingAction(fragment));
                        renderer.setOnLoadEnd(new HideLoadingAction(fragment));
                        renderer.setOnLoadError(new ShowImageHideLoadingAction(fragment));
                        Context context = fragment.requireContext();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                        boolean skipMemoryCache = ErrorLogger.isLowEndDevice(context);
                        // When ErrorLogger.isLowEndDevice is true the load uses no transition, and
                        // the same flag is passed to skipMemoryCache.
                        TransitionOptions transition = skipMemoryCache ? GenericTransitionOptions.withNoTransition() : com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade();
                        // On a low-end device the image appears without a crossfade and bypasses
                        // the memory cache. If the load fails, Glide shows the
                        // bg_feed_item_place_holder color in imageView, which is separate from the
                        // renderer's onLoadError callback.
                        RequestBuilder requestBuilder = (RequestBuilder) ((RequestBuilder) Glide.with(fragment.requireActivity())
                                .load(gravityWallpaper.getImageUrl()).error(R.color.bg_feed_item_place_holder)).transition(transition).skipMemoryCache(skipMemoryCache);
                        GravityDetailBinding binding2 = fragment.binding;
                        if (binding2 == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        requestBuilder.into(binding2.imageView);
                        fragment.setBoxElements(GravityImageKt.toBoxElements(gravityWallpaper.getGravityImage()));
                        // Both outcomes set the mystery overlay explicitly: AdUtils.showView when
                        // getHasMysteryAndUnlock is true, AdUtils.makeInvisible otherwise. The
                        // overlay therefore never keeps the state left by an earlier wallpaper.
                        if (gravityWallpaper.getHasMysteryAndUnlock()) {
                            GravityDetailBinding binding3 = fragment.binding;
                            if (binding3 == null) {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            MysteryWallpaperView mysteryView = binding3.mysteryView;
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(mysteryView, "binding.mysteryView");
                            AdUtils.showView(mysteryView);
                        } else {
                            GravityDetailBinding binding3 = fragment.binding;
                            if (binding3 == null) {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            MysteryWallpaperView mysteryView = binding3.mysteryView;
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(mysteryView, "binding.mysteryView");
                            AdUtils.makeInvisible(mysteryView);
                        }
                    }
                    return;
                }
            case 5:
                {
                    DiyActionActivity activity = (DiyActionActivity) target;
                    List list1 = (List) value;
                    int defaultType = DiyActionActivity.DEFAULT_TYPE;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                    // The emitted list goes straight to submitList, with no null check in this
                    // branch.
                    activity.adapter.submitList(list1);
                    return;
                }
            case 6:
                {
                    BaseBindingActivity activity = (DiyChoseBgActivity) target;
                    Boolean loading = (Boolean) value;
                    int defaultState = DiyChoseBgActivity.DEFAULT_STATE;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                    View recyclerList = ((DiyChoseBgBinding) activity.getBinding()).recyclerList;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(recyclerList, "binding.recyclerList");
                    // true shows loadingBar and hides recyclerList, and false does the reverse.
                    // loading is not null-checked here, so a null Boolean throws
                    // NullPointerException at booleanValue before either view changes.
                    recyclerList.setVisibility(!loading.booleanValue() ? 0 : 8);
                    View loadingBar = ((DiyChoseBgBinding) activity.getBinding()).loadingBar;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(loadingBar, "binding.loadingBar");
                    loadingBar.setVisibility(loading.booleanValue() ? 0 : gone);
                    return;
                }
            case 7:
                {
                    DiyPreviewActivity activity = (DiyPreviewActivity) target;
                    Boolean show = (Boolean) value;
                    int defaultIndex = DiyPreviewActivity.DEFAULT_INDEX;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(show, "it");
                    // The new dialog is kept in adController so a later false can dismiss it. If
                    // none was stored, false does nothing.
                    if (show) {
                        LoadingDialog.Companion companion = LoadingDialog.Companion;
                        String saveText = activity.getString(R.string.save);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(saveText, "getString(R.string.save)");
                        // The dialog shows the R.string.save text. A second true, without a false
                        // in between, stores a new dialog in adController over the first one, so a
                        // later false dismisses only the newest dialog.
                        LoadingDialog dialog = companion.newInstance(saveText);
                        activity.setAdController(dialog);
                        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                        String tag = activity.TAG;
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tag, "TAG");
                        AppUtils.showDialogSafely(dialog, supportFragmentManager, tag);
                    } else {
                        LoadingDialog dialog = activity.getAdController();
                        if (dialog != null) {
                            AppUtils.dismissDialogSafely(dialog);
                        }
                    }
                    return;
                }
            case 8:
                {
                    HomeFragment fragment = (HomeFragment) target;
                    List list1 = (List) value;
                    HomeFragment.Companion companion = HomeFragment.Companion;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                    // As in kinds 5 and 14, the list goes to submitList unchanged, with no null
                    // check in this branch.
                    fragment.getListAdapter().submitList(list1);
                    return;
                }
            case 9:
                {
                    MainActivity activity = (MainActivity) target;
                    ConsumableEvent event = (ConsumableEvent) value;
                    int defaultTab = MainActivity.DEFAULT_TAB;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                    // The ConsumableEvent is neither read nor consumed. Every emission calls
                    // WallpaperFeedNative.INSTANCE.show with the activity, whatever the event
                    // holds.
                    WallpaperFeedNative.INSTANCE.show(activity);
                    return;
                }
            case 10:
                {
                    CategoryFragment fragment = (CategoryFragment) target;
                    List list1 = (List) value;
                    CategoryFragment.Companion companion = CategoryFragment.Companion;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                    CategorySectionAdapter adapter = fragment.adapter;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(list1, "list");
                    Objects.requireNonNull(adapter);
                    // The old size is read before clear, so the removal notice covers exactly the
                    // old rows. For example, 5 groups replaced by 3 send notifyItemRangeRemoved(0,
                    // 5) and then notifyItemRangeInserted(0, 3). An empty new list sends an insert
                    // of 0 items.
                    int size = adapter.getGroups().size();
                    adapter.getGroups().clear();
                    adapter.notifyItemRangeRemoved(0, size);
                    adapter.getGroups().addAll(list1);
                    adapter.notifyItemRangeInserted(0, list1.size());
                    return;
                }
            case 11:
                {
                    BaseBindingFragment fragment = (MyDiyFragment) target;
                    Boolean loading = (Boolean) value;
                    MyDiyFragment.Companion companion = MyDiyFragment.Companion;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                    // getBinding() must be non-null here, or checkNotNull throws before any view
                    // changes. The loading Boolean is also checked before it is unboxed. Only
                    // loadingBar changes, and the list's visibility is left alone.
                    androidx.viewbinding.ViewBinding binding = fragment.getBinding();
                    kotlin.jvm.internal.Intrinsics.checkNotNull(binding);
                    View loadingBar = ((FragmentPublishedBinding) binding).loadingBar;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(loadingBar, "binding.loadingBar");
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(loading, "loading");
                    loadingBar.setVisibility(loading.booleanValue() ? 0 : gone);
                    return;
                }
            case 12:
                {
                    // Same steps as kind 11, for WallpaperLikedFragment: the binding is cast to
                    // FragmentPublishedBinding, and only loadingBar follows the loading flag.
                    BaseBindingFragment fragment = (WallpaperLikedFragment) target;
                    Boolean loading = (Boolean) value;
                    WallpaperLikedFragment.Companion companion = WallpaperLikedFragment.Companion;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                    androidx.viewbinding.ViewBinding binding = fragment.getBinding();
                    kotlin.jvm.internal.Intrinsics.checkNotNull(binding);
                    View loadingBar = ((FragmentPublishedBinding) binding).loadingBar;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(loadingBar, "binding.loadingBar");
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(loading, "loading");
                    loadingBar.setVisibility(loading.booleanValue() ? 0 : gone);
                    return;
                }
            case 13:
                {
                    PublishedFragment fragment = (PublishedFragment) target;
                    // Unlike kinds 11 and 12, this Boolean has no null check, so a null value
                    // throws at booleanValue while setting recyclerList, before emptyLayout
                    // changes or anything is logged.
                    Boolean empty = (Boolean) value;
                    PublishedFragment.Companion companion = PublishedFragment.Companion;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                    androidx.viewbinding.ViewBinding binding = fragment.getBinding();
                    kotlin.jvm.internal.Intrinsics.checkNotNull(binding);
                    View recyclerList = ((FragmentPublishedBinding) binding).recyclerList;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(recyclerList, "binding.recyclerList");
                    // The list and the empty layout are mutually exclusive. The shown event is logged after
                    // both visibilities are set, on every emission.
                    recyclerList.setVisibility(!empty.booleanValue() ? 0 : 8);
                    androidx.viewbinding.ViewBinding binding2 = fragment.getBinding();
                    kotlin.jvm.internal.Intrinsics.checkNotNull(binding2);
                    View emptyLayout = ((FragmentPublishedBinding) binding2).emptyLayout;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(emptyLayout, "binding.emptyLayout");
                    emptyLayout.setVisibility(empty.booleanValue() ? 0 : gone);
                    Analytics.trackPublishedShown(0, fragment.getSource());
                    return;
                }
            case 14:
                {
                    SettingsActivity activity = (SettingsActivity) target;
                    List list1 = (List) value;
                    int defaultType = SettingsActivity.TYPE_DEFAULT;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                    // Only the first list adapter receives the emitted list. Any other lists on
                    // the settings screen are not touched by this observer.
                    activity.getFirstListAdapter().submitList(list1);
                    return;
                }
            case 15:
                {
                    BaseBindingActivity activity = (CategoryContentActivity) target;
                    Boolean loading = (Boolean) value;
                    CategoryContentActivity.Launcher launcher = CategoryContentActivity.Launcher;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                    View loadingPb = ((ActivityCategoryContentBinding) activity.getBinding()).loadingPb;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(loadingPb, "binding.loadingPb");
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(loading, "loading");
                    // loadingPb and listRV always take opposite states. true makes loadingPb
                    // VISIBLE and listRV GONE, and false does the reverse.
                    loadingPb.setVisibility(loading.booleanValue() ? 0 : 8);
                    View listRV = ((ActivityCategoryContentBinding) activity.getBinding()).listRV;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(listRV, "binding.listRV");
                    listRV.setVisibility(!loading.booleanValue() ? 0 : gone);
                    return;
                }
            case 16:
                {
                    BaseBindingFragment fragment = (BlockedUserFragment) target;
                    Boolean loading = (Boolean) value;
                    BlockedUserFragment.Companion companion = BlockedUserFragment.Companion;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                    androidx.viewbinding.ViewBinding binding = fragment.getBinding();
                    kotlin.jvm.internal.Intrinsics.checkNotNull(binding);
                    View loadingBar = ((BlockedWallpapersBinding) binding).loadingBar;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(loadingBar, "binding.loadingBar");
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(loading, "isVisible");
                    // Only loadingBar changes. The Boolean is null-checked under the label
                    // isVisible, but here it acts as the loading flag.
                    loadingBar.setVisibility(loading.booleanValue() ? 0 : gone);
                    return;
                }
            case 17:
                {
                    BaseBindingFragment fragment = (BlockedWallpapersFragment) target;
                    Boolean isVisible = (Boolean) value;
                    BlockedWallpapersFragment.Companion companion = BlockedWallpapersFragment.Companion;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                    androidx.viewbinding.ViewBinding binding = fragment.getBinding();
                    kotlin.jvm.internal.Intrinsics.checkNotNull(binding);
                    View emptyTV = ((BlockedWallpapersBinding) binding).emptyTV;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(emptyTV, "binding.emptyTV");
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(isVisible, "isVisible");
                    // true shows emptyTV and hides recyclerList, and false shows the list and
                    // hides emptyTV. Both views are set on every emission, so neither keeps an
                    // earlier state.
                    emptyTV.setVisibility(isVisible.booleanValue() ? 0 : 8);
                    androidx.viewbinding.ViewBinding binding2 = fragment.getBinding();
                    kotlin.jvm.internal.Intrinsics.checkNotNull(binding2);
                    View recyclerList = ((BlockedWallpapersBinding) binding2).recyclerList;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(recyclerList, "binding.recyclerList");
                    recyclerList.setVisibility(!isVisible.booleanValue() ? 0 : gone);
                    return;
                }
            case 18:
                {
                    DesignerActivity activity = (DesignerActivity) target;
                    // info is used without a null check, so a null UserInfo throws
                    // NullPointerException at the first getImg call, before any view is filled.
                    UserInfo info = (UserInfo) value;
                    DesignerActivity.Companion launcher = DesignerActivity.Companion;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                    // The avatar and the cover load the same image URL. Only the cover request
                    // adds an ii.b_2 instance through transform.
                    Glide.with(activity).load(info.getImg()).into(((DetailScreenBinding) activity.getBinding()).avatarImage);
                    ((RequestBuilder) Glide.with(activity).load(info.getImg()).transform(new ii.b_2()))
                            .into(((DetailScreenBinding) activity.getBinding()).coverImage);
                    ((DetailScreenBinding) activity.getBinding()).nameText.setText(info.getName());
                    ((DetailScreenBinding) activity.getBinding()).siteTV.setText(info.getHomeUrl());
                    ((DetailScreenBinding) activity.getBinding()).sloganTV.setText(info.getIntroduction());
                    TextView followingText = ((DetailScreenBinding) activity.getBinding()).followingCountText;
                    int followingCount = info.getFollowingCount();
                    // Negative counts are shown as 0. A following count of -3 prints "0" and 12
                    // prints "12", and the follower count uses the same clamp.
                    followingText.setText(String.valueOf(followingCount < 0 ? 0 : followingCount));
                    TextView followerText = ((DetailScreenBinding) activity.getBinding()).followerCountText;
                    int followerCount = info.getFollowerCount();
                    followerText.setText(String.valueOf(followerCount < 0 ? 0 : followerCount));
                    View siteView = ((DetailScreenBinding) activity.getBinding()).siteTV;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(siteView, "binding.siteTV");
                    String homeUrl = info.getHomeUrl();
                    // The inner term is 0 when homeUrl is non-null and isBlank returns false for
                    // it, and 1 otherwise. The ^ 1 flips that, so the site row is VISIBLE (0) only
                    // in the first case and GONE (8) otherwise.
                    siteView.setVisibility(((homeUrl != null && !kotlin.text.StringsKt.isBlank(homeUrl) ? 0 : 1) ^ 1) != 0 ? 0 : 8);
                    View sloganView = ((DetailScreenBinding) activity.getBinding()).sloganTV;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(sloganView, "binding.sloganTV");
                    String introduction = info.getIntroduction();
                    sloganView.setVisibility(((introduction != null && !kotlin.text.StringsKt.isBlank(introduction) ? 0 : 1) ^ 1) != 0 ? 0 : 8);
                    View authView = ((DetailScreenBinding) activity.getBinding()).authIV;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(authView, "binding.authIV");
                    // authView is VISIBLE for any non-zero isAuth() value, such as 1 or 2, and
                    // GONE for 0.
                    authView.setVisibility((info.isAuth() != 0 ? 1 : 0) != 0 ? 0 : 8);
                    RecyclerView tagView = ((DetailScreenBinding) activity.getBinding()).tagList;
                    String tags = info.getTags();
                    // A null tags string skips the split and leaves list null, which hides tagList
                    // below.
                    if (tags != null) {
                        // The tags string is split on ',' and only parts for which isBlank
                        // returns false are kept for the TagAdapter.
                        Iterable iterable = kotlin.text.StringsKt.split(tags, new char[]{','}, false, 0);
                        // Kept parts are not trimmed. For example, "art, ,nature" splits into
                        // "art", " " and "nature". The blank middle part is dropped, so the
                        // adapter gets "art" and "nature", while "a, b" would give "a" and " b".
                        list = new ArrayList<>();
                        for (Object item : iterable) {
                            Object text;
                            Object kept = text = item;
                            if (!kotlin.text.StringsKt.isBlank((String) text)) {
                                list.add(kept);
                            }
                        }
                    }
                    // A null list (no tags string) or an empty one (every part blank) hides
                    // tagList. Otherwise a new TagAdapter is built and set on each emission.
                    if ((list != null && !list.isEmpty() ? 0 : 1) != 0) {
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tagView, "");
                        tagView.setVisibility(8);
                    } else {
                        tagView.setAdapter(new TagAdapter(list));
                        tagView.setVisibility(0);
                    }
                    View mailView = ((DetailScreenBinding) activity.getBinding()).mailIV;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(mailView, "binding.mailIV");
                    String email = info.getEmail();
                    // The mail icon is visible only when email is non-null, isBlank returns false
                    // for it, and getEmailPublic() returns exactly 0. Every other combination
                    // hides it.
                    mailView.setVisibility(((email != null && !kotlin.text.StringsKt.isBlank(email) ? 0 : 1) == 0 && info.getEmailPublic() == 0 ? 1
                            : 0) != 0 ? 0 : 8);
                    List<UserSns> sns = info.getSns();
                    // each social icon is shown only when an entry with that account exists
                    if ((sns != null && !sns.isEmpty() ? 0 : 1) == 0) {
                        View facebookView = ((DetailScreenBinding) activity.getBinding()).facebookIV;
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(facebookView, "binding.facebookIV");
                        // Each labelled block below is a linear search over sns. The inner loop
                        // stops at the first entry whose getAccount() equals the wanted string,
                        // and the flag becomes 1. Running off the end breaks to the outer label,
                        // where the flag becomes 0. A null account never matches, because
                        // Intrinsics.areEqual compares against null without throwing.
                        boolean isCollection = sns instanceof Collection;
                        int facebookFlag;
                        facebookDone: {
                            facebookScan: {
                                if (!isCollection || !sns.isEmpty()) {
                                    Iterator<UserSns> iterator = sns.iterator();
                                    do {
                                        if (!iterator.hasNext()) {
                                            break facebookScan;
                                        }
                                    } while (!kotlin.jvm.internal.Intrinsics.areEqual(iterator.next().getAccount(), "facebook"));
                                    facebookFlag = 1;
                                    break facebookDone;
                                }
                            }
                            facebookFlag = 0;
                        }
                        facebookView.setVisibility(facebookFlag != 0 ? 0 : 8);
                        View telegramView = ((DetailScreenBinding) activity.getBinding()).telegramIV;
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(telegramView, "binding.telegramIV");
                        int telegramFlag;
                        telegramDone: {
                            telegramScan: {
                                if (!isCollection || !sns.isEmpty()) {
                                    Iterator<UserSns> iterator = sns.iterator();
                                    do {
                                        if (!iterator.hasNext()) {
                                            break telegramScan;
                                        }
                                    } while (!kotlin.jvm.internal.Intrinsics.areEqual(iterator.next().getAccount(), "telegram"));
                                    telegramFlag = 1;
                                    break telegramDone;
                                }
                            }
                            telegramFlag = 0;
                        }
                        telegramView.setVisibility(telegramFlag != 0 ? 0 : 8);
                        View instagramView = ((DetailScreenBinding) activity.getBinding()).instagramIV;
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(instagramView, "binding.instagramIV");
                        int instagramFlag;
                        instagramDone: {
                            instagramScan: {
                                if (!isCollection || !sns.isEmpty()) {
                                    Iterator<UserSns> iterator = sns.iterator();
                                    do {
                                        if (!iterator.hasNext()) {
                                            break instagramScan;
                                        }
                                    } while (!kotlin.jvm.internal.Intrinsics.areEqual(iterator.next().getAccount(), "instagram"));
                                    instagramFlag = 1;
                                    break instagramDone;
                                }
                            }
                            instagramFlag = 0;
                        }
                        instagramView.setVisibility(instagramFlag != 0 ? 0 : 8);
                        View whatsappView = ((DetailScreenBinding) activity.getBinding()).whatsappIV;
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(whatsappView, "binding.whatsappIV");
                        // This last scan reuses the method-level flag, which is still 1 at this
                        // point. It is set to 0 only when no entry matches.
                        whatsappDone: {
                            whatsappScan: {
                                if (!isCollection || !sns.isEmpty()) {
                                    Iterator<UserSns> iterator = sns.iterator();
                                    do {
                                        if (!iterator.hasNext()) {
                                            break whatsappScan;
                                        }
                                    } while (!kotlin.jvm.internal.Intrinsics.areEqual(iterator.next().getAccount(), "whatsapp"));
                                    break whatsappDone;
                                }
                            }
                            flag = 0;
                        }
                        whatsappView.setVisibility(flag != 0 ? 0 : gone);
                    }
                    // The designer show event is logged after all views are filled, on every
                    // emission. getSource() must be non-null, or checkNotNullParameter throws
                    // before the source key is put into the bundle from analyticsParams.
                    Bundle bundle = activity.getViewModel().analyticsParams();
                    String source = activity.getSource();
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(source, "source");
                    bundle.putString("source", source);
                    Analytics.logEvent("designer", "show", bundle);
                    return;
                }
            case 19:
                {
                    FollowFragment fragment = (FollowFragment) target;
                    kotlin.Pair pair = (kotlin.Pair) value;
                    FollowFragment.Companion companion = FollowFragment.Companion;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                    // The adapter's loading state is cleared first, so it ends even when the pair
                    // is null and nothing else happens.
                    fragment.getAdapter().clearLoading();
                    if (pair != null) {
                        // pair.getSecond() is read as a Boolean result. false shows the failure toast and
                        // changes no follow state.
                        if (!(Boolean) pair.getSecond()) {
                            WallpaperExtensionsKt.showToast(fragment, R.string.failed);
                        } else {
                            // pair.getFirst() is passed as a String together with the state value 1.
                            fragment.getFollowViewModel().updateRelation((String) pair.getFirst(), 1);
                            // followingChanged is set to TRUE only when the page type is not
                            // exactly "Following". On that page, only updateRelation runs.
                            if (!kotlin.jvm.internal.Intrinsics.areEqual(fragment.getPageType(), "Following")) {
                                fragment.getUserViewModel().followingChanged.setValue(Boolean.TRUE);
                            }
                        }
                    }
                    return;
                }
            default:
                {
                    // Reached for every kind outside 0 to 19. Because flag is 1 here, a null or
                    // empty list fails the test and the current profiles stay shown. Otherwise the
                    // profiles are replaced and the whole list is redrawn.
                    UserProfileActivity activity = (UserProfileActivity) target;
                    Collection collection = (List) value;
                    int defaultIndex = UserProfileActivity.DEFAULT_INDEX;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                    if ((collection != null && !collection.isEmpty() ? 0 : flag) == 0) {
                        UserProfileAdapter profileAdapter = activity.getProfileAdapter();
                        Objects.requireNonNull(profileAdapter);
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(collection, "list");
                        profileAdapter.getProfiles().clear();
                        profileAdapter.getProfiles().addAll(collection);
                        profileAdapter.notifyDataSetChanged();
                    }
                    return;
                }
        }
    }

    /**
     * The target's type is not checked against kind here. For example, a HomeFragment paired with
     * kind 0 is accepted, and the mismatch shows up only as a ClassCastException in onChanged on
     * the first emission.
     */
    public ObserverDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
