/*
 * Routes each LiveData update to one of many screens. The constructor fixes a target object and an
 * integer id, and onChanged switches on that id, casts the target to the screen type that branch
 * expects, and casts the value to the matching payload type. Each branch only works on that
 * screen's binding views, adapters, controllers or dialog, and a few also log analytics events.
 * The id and target must be paired when the observer is built, since a mismatched pair fails at
 * the cast when the first value arrives. Every id outside 0 to 23, negative ones included, falls
 * into the tag-editing branch.
 */
package app.ui.listeners2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.tallatro.charge.data.model.ChargeResource;
import com.tallatro.wallpaper.data.model.AnimWallpaper;
import com.tallatro.wallpaper.data.model.VideoWallpaper;
import com.tallatro.wallpaper.data.model.Wallpaper;
import com.tallatro.wallpaper.data.model.diy.DiyWallpaper;
import com.tallatro.wallpaper.data.model.puzzle.PuzzleConfig;
import com.tallatro.wallpaper.data.model.puzzle.PuzzleStore;
import com.tallatro.wallpaper.data.model.puzzle.StoreItem;
import com.tallatro.wallpaper.ui.coins.lucky.LuckyActivity;
import com.tallatro.wallpaper.ui.customize.gravity.CustomizeGravityAbActivity;
import com.tallatro.wallpaper.ui.customize.live.CustomizeLiveActivity;
import com.tallatro.wallpaper.ui.detail.view.MysteryWallpaperView;
import com.tallatro.wallpaper.ui.diy.bg.choose.DiyChoseBgActivity;
import com.tallatro.wallpaper.ui.diy.detail.DiyDetailActivity;
import com.tallatro.wallpaper.ui.diy.parallax.DiyParallaxActivity;
import com.tallatro.wallpaper.ui.diy.publish.DiyPublishActivity;
import com.tallatro.wallpaper.ui.my.MyWallpaperActivity;
import com.tallatro.wallpaper.ui.my.settings.SettingsActivity;
import com.tallatro.wallpaper.ui.puzzle.PuzzleActivity;
import com.tallatro.wallpaper.ui.puzzle.PuzzleControl;
import com.tallatro.wallpaper.ui.secondary.category.CategoryContentActivity;
import com.tallatro.wallpaper.ui.splash.SplashActivity;
import com.tallatro.wallpaper.ui.user.complete.LoginCompleteActivity;
import com.tallatro.wallpaper.ui.user.profile.UserProfileActivity;
import com.tallatro.wallpaper.ui.user.profile.edit.EditProfileTagActivity;
import com.tallatro.wallpaper.ui.video.LiveWpControllerImpl;
import com.tallatro.wallpaper.ui.views.StatusPageView;
import com.tallatro.wallpaper.ui.views.ToolBarView;

import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

import app.ads.AdUtils;
import app.ads.AppUtils;
import app.anim.EdgeSpacingDecoration;
import app.customize.viewmodel.WallpaperViewModel;
import app.databinding.ActivityCategoryContentBinding;
import app.databinding.BlockedWallpapersBinding;
import databinding.ActivityCustomizeGravityAbBinding;
import app.databinding.DiyChoseBgBinding;
import app.databinding.ActivityDiyDetailsBinding;
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.databinding.ActivityDiyParallaxBinding;
import app.databinding.EditProfileTagBinding;
import app.databinding.FragmentDiyEmojiBinding;
import app.databinding.FragmentPuzzleBinding;
import app.databinding.FragmentPublishedBinding;
import app.databinding.ListWithToolbarBinding;
import app.databinding.RefreshListBinding;
import app.databinding.ActivitySplashBinding;
import app.dialog.LoadingDialog;
import app.diy2.DiyKtKt;
import app.diy3.DiyStickerFragment;
import app.liked.WallpaperLikedFragment;
import app.published.PublishedFragment;
import app.puzzle2.PuzzleFragment;
import app.user.blocked.BlockedUserFragment;
import app.user.blocked.BlockedWallpapersFragment;
import kotlin.Pair;
import crashreport.Analytics;
import detail.AnimDetailFragment;
import detail.VideoDetailFragment;
import app.dispatch.EventLoggerHolder;
import feed.ui.MeFragment;
import feed.viewmodel.MyDiyFragment;
import media.renderer.CallbackRelay;
import rateus.RateUsDialog;
import wallpaper.util.ErrorLogger;

import java.util.Collection;
import java.util.List;
import wallpaper.support.UiHelpers;

/** Forwards a LiveData update to the screen selected by {@code id}. */
public final class SwitchingObserver implements Observer {

  /**
   * Selects the branch in onChanged and never changes after construction, so one instance always
   * updates the same kind of screen.
   */
  public final int id;
  /**
   * The screen the updates are written to; its runtime type must match what the branch for id
   * casts it to.
   */
  public final Object target;

  /**
   * No check ties target to id here, so a wrong pairing only shows up as a ClassCastException on
   * the first onChanged call.
   */
  public SwitchingObserver(Object target, int id) {
    this.id = id;
    this.target = target;
  }

  /**
   * Each branch returns right after its work, so exactly one branch runs per value. Branches that
   * call booleanValue() or intValue() need a non-null value, and the cast of value must match the
   * payload type for that id.
   */
  @Override
  public final void onChanged(Object value) {
    switch (id) {
      case 0: {
        // The balance is shown as plain decimal text, so a value of 120 becomes "120".
        LuckyActivity luckyActivity = (LuckyActivity) target;
        Integer balance = (Integer) value;
        luckyActivity.luckyBinding.coinLayout.setBalanceText(String.valueOf(balance));
        return;
      }
      case 1: {
        CustomizeGravityAbActivity activity = (CustomizeGravityAbActivity) target;
        Boolean error = (Boolean) value;
        StatusPageView statusPage = ((ActivityCustomizeGravityAbBinding) activity.getBinding()).statusPage;
        statusPage.setErrorVisible(error);
        return;
      }
      case 2: {
        // The value is handed on to the activity's view model rather than drawn here, so whatever
        // observes getChargeResourceData() does the actual redraw.
        CustomizeLiveActivity activity = (CustomizeLiveActivity) target;
        ChargeResource chargeResource = (ChargeResource) value;
        WallpaperViewModel viewModel = activity.getCustomizeViewModel();
        viewModel.getChargeResourceData().setValue(chargeResource);
        return;
      }
      case 3: {
        AnimDetailFragment fragment = (AnimDetailFragment) target;
        Wallpaper wallpaper = (Wallpaper) value;
        // Any other Wallpaper subtype, or null, gives null here and the whole update is skipped
        // without touching the views.
        AnimWallpaper animWallpaper = wallpaper instanceof AnimWallpaper ? (AnimWallpaper) wallpaper : null;
        if (animWallpaper != null) {
          // The loading bar is shown before the animation and the still image are requested, so it
          // is already visible while both loads run.
          ProgressBar loadingBar = fragment.binding.loadingBar;
          AdUtils.showView(loadingBar);
          fragment.binding.animationView.setAnimationFromUrl(animWallpaper.getAnimImage().getWallpaperZip());
          Context context = fragment.requireContext();
          boolean lowEndDevice = ErrorLogger.isLowEndDevice(context);
          // On low-end devices no transition is used. The same flag is also passed
          // to the request builder.
          com.bumptech.glide.TransitionOptions transition = lowEndDevice ? com.bumptech.glide.GenericTransitionOptions.withNoTransition() : com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade();
          // The still image uses the colour resource as its error drawable, so a failed load
          // leaves a coloured block instead of an empty view.
          com.bumptech.glide.RequestBuilder request = (com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(context)
                  .load(animWallpaper.getImageUrl()).error(R.color.bg_feed_item_place_holder)).transition(transition).skipMemoryCache(lowEndDevice);
          request.into(fragment.binding.wallpaperImage);
          MysteryWallpaperView mysteryView = fragment.binding.mysteryView;
          // The mystery overlay is hidden through makeInvisible rather than removed, and each
          // update sets it one way or the other, so a reused fragment never keeps the previous
          // wallpaper's state.
          if (animWallpaper.getHasMysteryAndUnlock()) {
            AdUtils.showView(mysteryView);
          } else {
            AdUtils.makeInvisible(mysteryView);
          }
        }
        return;
      }
      case 4: {
        VideoDetailFragment fragment = (VideoDetailFragment) target;
        Wallpaper wallpaper = (Wallpaper) value;
        // As in the animated case, only a VideoWallpaper is handled; any other value leaves the
        // fragment unchanged.
        VideoWallpaper videoWallpaper = wallpaper instanceof VideoWallpaper ? (VideoWallpaper) wallpaper : null;
        if (videoWallpaper != null) {
          Context context = fragment.requireContext();
          boolean lowEndDevice = ErrorLogger.isLowEndDevice(context);
          // The same low-end rule as the animated branch applies: no transition and no memory
          // cache on such devices, cross-fade otherwise.
          com.bumptech.glide.TransitionOptions transition = lowEndDevice ? com.bumptech.glide.GenericTransitionOptions.withNoTransition() : com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade();
          com.bumptech.glide.RequestBuilder request = (com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(context)
                  .load(videoWallpaper.getImageUrl()).error(R.color.bg_feed_item_place_holder)).transition(transition).skipMemoryCache(lowEndDevice);
          request.into(fragment.binding.wallpaperImage);
          String videoUrl = videoWallpaper.getVideoUrl();
          LiveWpControllerImpl liveWpController = fragment.liveWpController;
          // The video view, preview image and loading bar are bound first, and the URI is set
          // afterwards on the same controller, so playback starts against these views.
          liveWpController.bindViews(fragment.binding.videoView, fragment.binding.wallpaperImage, fragment.binding.loadingBar);
          fragment.liveWpController.setVideoUri(videoUrl);
          MysteryWallpaperView mysteryView = fragment.binding.mysteryView;
          if (videoWallpaper.getHasMysteryAndUnlock()) {
            AdUtils.showView(mysteryView);
          } else {
            AdUtils.makeInvisible(mysteryView);
          }
        }
        return;
      }
      case 5: {
        DiyChoseBgActivity activity = (DiyChoseBgActivity) target;
        List list = (List) value;
        View loadingBar = ((DiyChoseBgBinding) activity.getBinding()).loadingBar;
        // 8 is View.GONE, so the loading bar stops taking layout space once data arrives, and the
        // list is shown in its place.
        loadingBar.setVisibility(8);
        RecyclerView recyclerList = ((DiyChoseBgBinding) activity.getBinding()).recyclerList;
        AdUtils.showView(recyclerList);
        // The adapter gets a mutable copy of the list rather than the LiveData's own list.
        activity.getAdapter().setData(kotlin.collections.CollectionsKt.toMutableList(list));
        return;
      }
      case 6: {
        DiyStickerFragment fragment = (DiyStickerFragment) target;
        List list = (List) value;
        // A null or empty list leaves the tabs and sticker adapter untouched. Only a non-empty one
        // attaches a TabLayoutMediator, with a CallbackRelay built from the fragment and 11 as its
        // tab configuration, and then fills the adapter.
        if (list != null && !list.isEmpty()) {
          TabLayout tabLayout = ((FragmentDiyEmojiBinding) fragment.getBinding()).tabLayout;
          ViewPager2 viewPager = ((FragmentDiyEmojiBinding) fragment.getBinding()).viewPager;
          CallbackRelay tabConfiguration = new CallbackRelay(fragment, 11);
          new TabLayoutMediator(tabLayout, viewPager, tabConfiguration).attach();
          fragment.getStickerAdapter().setData(list);
        }
        return;
      }
      case 7: {
        DiyDetailActivity activity = (DiyDetailActivity) target;
        Boolean error = (Boolean) value;
        Group errorGroup = ((ActivityDiyDetailsBinding) activity.getBinding()).errorGroup;
        // 0 is View.VISIBLE and 8 is View.GONE, so true shows the error group and false removes it
        // from layout.
        errorGroup.setVisibility(error.booleanValue() ? 0 : 8);
        return;
      }
      case 8: {
        DiyParallaxActivity activity = (DiyParallaxActivity) target;
        // The toolbar flags are the negation of the value: true turns off both the move-up and
        // move-down layer actions, false turns both on.
        Boolean hideMoveLayer = (Boolean) value;
        ((ActivityDiyParallaxBinding) activity.getBinding()).toolbar.setShowMoveUpLayer(!hideMoveLayer);
        ((ActivityDiyParallaxBinding) activity.getBinding()).toolbar.setShowMoveDownLayer(!hideMoveLayer);
        return;
      }
      case 9: {
        DiyPublishActivity activity = (DiyPublishActivity) target;
        Boolean state = (Boolean) value;
        String type;
        // true means the publish succeeded. The user is sent to MyWallpaperActivity opened on its
        // "Publish" selection, with the activity's intent source passed on, and this activity
        // finishes before the analytics are built.
        if (state.booleanValue()) {
          UiHelpers.showToast(activity, R.string.diy_publish_success_toast);
          DiyWallpaper diyWallpaper = activity.diyWallpaper;
          String intentSource = activity.getIntentSource();
          DiyKtKt.whitelistDiyActivities(diyWallpaper);
          Intent intent = new Intent(activity, MyWallpaperActivity.class);
          intent.putExtra("source", intentSource);
          intent.putExtra("my_wallpaper_select", "Publish");
          UiHelpers.startActivitySafely(activity, intent);
          activity.finish();
          String nearestSource = activity.getNearestSource();
          // The numeric type maps to a label, so 3 gives "4d" and any value other than 1 to 4
          // gives "unknown".
          switch (activity.getWallpaperType()) {
            case 1:
              type = "photo";
              break;
            case 2:
              type = "video";
              break;
            case 3:
              type = "4d";
              break;
            case 4:
              type = "gravity";
              break;
            default:
              type = "unknown";
          }

          // One bundle with "source" and "type" keys feeds both the Analytics call and the event
          // logger.
          Bundle bundle = androidx.core.os.BundleKt.bundleOf(new Pair<>("source", nearestSource), new Pair<>("type", type));
          Analytics.logEvent("publish", "success", bundle);
          com.facebook.appevents.InternalAppEventsLogger analyticsLogger = EventLoggerHolder.logger;
          // EventLoggerHolder.logger may be unset, and then only the Analytics event is recorded.
          if (analyticsLogger != null) {
            analyticsLogger.logEvent("publish_success", bundle);
          }
        } else {
          // On failure the user stays on this screen, since neither navigation nor finish() is
          // called.
          UiHelpers.showToast(activity, R.string.diy_publish_failed_toast);
          String nearestSource = activity.getNearestSource();
          int wallpaperType = activity.getWallpaperType();
          Bundle bundle = new Bundle();
          bundle.putString("source", nearestSource);
          // Same type-to-label mapping as the success branch, so 4 gives "gravity".
          switch (wallpaperType) {
            case 1:
              type = "photo";
              break;
            case 2:
              type = "video";
              break;
            case 3:
              type = "4d";
              break;
            case 4:
              type = "gravity";
              break;
            default:
              type = "unknown";
          }

          // The failure bundle stores the type under "pe", while the success bundle uses "type".
          // Failures go only to Analytics, not to the logger.
          bundle.putString("pe", type);
          Analytics.logEvent("publish", "failed", bundle);
        }
        return;
      }
      case 10: {
        MeFragment fragment = (MeFragment) target;
        Boolean isShow = (Boolean) value;
        View recyclerList = ((RefreshListBinding) fragment.getBinding()).recyclerList;
        // The first-load view is hidden whatever the value is. Only the refresh indicator follows the flag.
        recyclerList.setVisibility(8);
        SwipeRefreshLayout refreshLayout = ((RefreshListBinding) fragment.getBinding()).refreshLayout;
        // The value goes straight to the swipe indicator, so true starts the spinner and false
        // stops it.
        refreshLayout.setRefreshing(isShow);
        return;
      }
      case 11: {
        PuzzleFragment fragment = (PuzzleFragment) target;
        Boolean isVisible = (Boolean) value;
        StatusPageView statusPageView = ((FragmentPuzzleBinding) fragment.getBinding()).statusPage;
        // The value is passed through unchanged, so the error page follows each emitted flag.
        statusPageView.setErrorVisible(isVisible);
        return;
      }
      case 12: {
        PublishedFragment fragment = (PublishedFragment) target;
        Boolean isEmpty = (Boolean) value;
        View recyclerList = ((FragmentPublishedBinding) fragment.getBinding()).recyclerList;
        // The two visibilities are opposite, so exactly one of list and empty layout is shown:
        // true shows the empty layout, false shows the list.
        recyclerList.setVisibility(!isEmpty.booleanValue() ? 0 : 8);
        View emptyLayout = ((FragmentPublishedBinding) fragment.getBinding()).emptyLayout;
        emptyLayout.setVisibility(isEmpty.booleanValue() ? 0 : 8);
        // The shown event is recorded on every emission, whether the list is empty or not.
        Analytics.trackPublishedShown(0, fragment.getSource());
        return;
      }
      case 13: {
        WallpaperLikedFragment fragment = (WallpaperLikedFragment) target;
        Boolean isEmpty = (Boolean) value;
        View recyclerList = ((FragmentPublishedBinding) fragment.getBinding()).recyclerList;
        // Same paired visibility as the published screen: exactly one of list and empty layout is
        // visible for any non-null value.
        recyclerList.setVisibility(!isEmpty.booleanValue() ? 0 : 8);
        View emptyLayout = ((FragmentPublishedBinding) fragment.getBinding()).emptyLayout;
        emptyLayout.setVisibility(isEmpty.booleanValue() ? 0 : 8);
        Analytics.trackLikedShown(0, fragment.getSource());
        return;
      }
      case 14: {
        MyDiyFragment fragment = (MyDiyFragment) target;
        Collection list = (List) value;
        // A null or empty list is ignored, so the adapter keeps whatever it last showed rather
        // than being cleared.
        if (list != null && !list.isEmpty()) {
          // The adapter gets a mutable copy of the list, not the emitted collection itself.
          fragment.getAdapter().submitList(kotlin.collections.CollectionsKt.toMutableList(list));
        }
        return;
      }
      case 15: {
        SettingsActivity activity = (SettingsActivity) target;
        List list = (List) value;
        // Unlike the other list branches, the list goes to submitList with no null or empty check.
        activity.getSecondListAdapter().submitList(list);
        return;
      }
      case 16: {
        PuzzleActivity activity = (PuzzleActivity) target;
        PuzzleConfig config = (PuzzleConfig) value;
        PuzzleControl control = activity.control;
        // Amounts are only updated when the config is non-empty and has a store. The ad update
        // time is set in every case, even for an empty config.
        if (!config.isEmpty()) {
          PuzzleStore store = config.getStore();
          if (store != null) {
            StoreItem firstItem = store.findStoreTypeItem(1, 1);
            StoreItem secondItem = store.findStoreTypeItem(2, 1);
            // When findStoreTypeItem returns null the amount falls back to 2, so a store with no
            // matching item still gives the control 2 for that slot.
            control.setFirstAmount(firstItem != null ? firstItem.getAmount() : 2);
            control.setSecondAmount(secondItem != null ? secondItem.getAmount() : 2);
          }
        }
        activity.getAdControl().setUpdateAdTime(config.getUpdateAdTime());
        return;
      }
      case 17: {
        RateUsDialog dialog = (RateUsDialog) target;
        Integer score = (Integer) value;
        View[] startViews = dialog.startViews;
        int length = startViews.length;
        // Stars below the score are selected and the rest cleared, so a score of 3 selects indices
        // 0, 1 and 2. A score of 0 or less clears all, and a score at or above the array length
        // selects all.
        for (int index = 0; index < length; index++) {
          View view = startViews[index];
          view.setSelected(index < score.intValue());
        }
        return;
      }
      case 18: {
        CategoryContentActivity activity = (CategoryContentActivity) target;
        Boolean error = (Boolean) value;
        Group errorGroup = ((ActivityCategoryContentBinding) activity.getBinding()).errorGroup;
        // true shows the error group, false removes it from layout with View.GONE.
        errorGroup.setVisibility(error.booleanValue() ? 0 : 8);
        return;
      }
      case 19: {
        SplashActivity activity = (SplashActivity) target;
        Boolean isLoading = (Boolean) value;
        View loadingBar = ((ActivitySplashBinding) activity.getBinding()).loadingBar;
        // The loading bar is shown while the flag is true and removed from layout when it is
        // false.
        loadingBar.setVisibility(isLoading.booleanValue() ? 0 : 8);
        return;
      }
      case 20: {
        BlockedUserFragment fragment = (BlockedUserFragment) target;
        Boolean isVisible = (Boolean) value;
        View emptyView = ((BlockedWallpapersBinding) fragment.getBinding()).emptyView;
        // The empty view and the list always have opposite visibility, so true shows only the
        // empty view and false shows only the list.
        emptyView.setVisibility(isVisible.booleanValue() ? 0 : 8);
        View recyclerList = ((BlockedWallpapersBinding) fragment.getBinding()).recyclerList;
        recyclerList.setVisibility(!isVisible.booleanValue() ? 0 : 8);
        return;
      }
      case 21: {
        BlockedWallpapersFragment fragment = (BlockedWallpapersFragment) target;
        List list = (List) value;
        // A null list is skipped, leaving the adapter's current items in place.
        if (list != null) {
          fragment.getAdapter().submitList(list);
        }
        return;
      }
      case 22: {
        LoginCompleteActivity activity = (LoginCompleteActivity) target;
        Boolean showLoading = (Boolean) value;
        // true builds a fresh loading dialog, stores it on the activity and shows it under the
        // activity's TAG. false dismisses whichever dialog was stored last, if any.
        if (showLoading) {
          LoadingDialog dialog = LoadingDialog.Companion.newDefaultInstance();
          activity.setConfirmDialog(dialog);
          FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
          String tag = activity.TAG;
          AppUtils.showDialogSafely(dialog, supportFragmentManager, tag);
        } else {
          // The dialog stored by an earlier true is the one dismissed, so a false with no earlier
          // true does nothing.
          LoadingDialog dialog = activity.getConfirmDialog();
          if (dialog != null) {
            AppUtils.dismissDialogSafely(dialog);
          }
        }
        return;
      }
      case 23: {
        UserProfileActivity activity = (UserProfileActivity) target;
        Boolean actionVisible = (Boolean) value;
        ToolBarView toolBar = ((ListWithToolbarBinding) activity.getBinding()).toolBar;
        // The value is passed straight to the toolbar, so the action button follows each emitted
        // flag.
        toolBar.setActionVisible(actionVisible);
        return;
      }
      default: {
        EditProfileTagActivity activity = (EditProfileTagActivity) target;
        Pair pair = (Pair) value;
        // The pair's first element is the recommendation text and its second is the tag list. A
        // null pair leaves the screen unchanged.
        if (pair != null) {
          ((EditProfileTagBinding) activity.getBinding()).tvRecommend.setText((CharSequence) pair.getFirst());
          RecyclerView rvTag = ((EditProfileTagBinding) activity.getBinding()).recyclerList;
          int space = activity.getItemSpace();
          // All three rectangles use the same item space on every side, so a space of 8 gives
          // Rect(8, 8, 8, 8) for each argument of the decoration.
          Rect rect = new Rect(space, space, space, space);
          int space1 = activity.getItemSpace();
          Rect rect1 = new Rect(space1, space1, space1, space1);
          int space2 = activity.getItemSpace();
          Rect rect2 = new Rect(space2, space2, space2, space2);
          rvTag.addItemDecoration(new EdgeSpacingDecoration(rect, rect1, rect2));
          rvTag.setAdapter(activity.getAdapter());
          // Tags are laid out by a FlexboxLayoutManager, so they wrap onto new rows instead of
          // forming a fixed grid.
          rvTag.setLayoutManager(new FlexboxLayoutManager(rvTag.getContext()));
          activity.getAdapter().submitList((List) pair.getSecond());
          // Selected tags are updated only after the new list has been handed to the adapter.
          activity.updateSelectedTags();
        }
        return;
      }
    }
  }
}
