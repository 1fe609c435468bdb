/*
 * Sends value changes from observable data to one of many screens. Each instance holds a target
 * screen object and an integer selector. onChanged uses the selector to cast the target and the
 * incoming value to the types that branch expects, then updates views, adapters, dialogs or view
 * models on that screen. The instance has no other state, so the same class can be registered once
 * per observable with different pairs. Selectors 0 through 25 each have their own branch, and
 * every other value falls to the default branch, which expects a UserProfileActivity.
 */
package app.observe;

import android.content.Context;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.TransitionOptions;
import com.tallatro.wallpaper.data.model.AnimWallpaper;
import com.tallatro.wallpaper.data.model.GravityWallpaper;
import com.tallatro.wallpaper.data.model.ParallaxWallpaper;
import com.tallatro.wallpaper.data.model.VideoWallpaper;
import com.tallatro.wallpaper.data.model.Wallpaper;
import com.tallatro.wallpaper.data.model.puzzle.StoreItem;
import com.tallatro.wallpaper.ui.coins.lucky.LuckyActivity;
import com.tallatro.wallpaper.ui.customize.gravity.CustomizeGravityAbActivity;
import com.tallatro.wallpaper.ui.customize.live.CustomizeLiveActivity;
import com.tallatro.wallpaper.ui.detail.WallpaperDetailActivity;
import com.tallatro.wallpaper.ui.detail.view.MysteryWallpaperView;
import com.tallatro.wallpaper.ui.diy.crop.CropActivity;
import com.tallatro.wallpaper.ui.diy.detail.DiyDetailActivity;
import com.tallatro.wallpaper.ui.diy.gravity.DiyGravityActivity;
import com.tallatro.wallpaper.ui.diy.parallax.DiyParallaxActivity;
import com.tallatro.wallpaper.ui.diy.publish.DiyPublishActivity;
import com.tallatro.wallpaper.ui.my.settings.SettingsActivity;
import com.tallatro.wallpaper.ui.puzzle.PuzzleActivity;
import com.tallatro.wallpaper.ui.puzzle.PuzzleControl;
import com.tallatro.wallpaper.ui.user.complete.LoginCompleteActivity;
import com.tallatro.wallpaper.ui.user.designer.DesignerActivity;
import com.tallatro.wallpaper.ui.user.profile.UserProfileActivity;
import com.tallatro.wallpaper.ui.views.StatusPageView;
import com.yalantis.ucrop.view.ShapeOverlayView;

import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

import app.crop.CropShapeAdapter;
import app.crop.CropShapeListener;
import app.ads.AdUtils;
import app.ads.AppUtils;
import crashreport.Analytics;
import app.databinding.ActivityCropBinding;
import app.databinding.BlockedWallpapersBinding;
import app.databinding.ChargeBinding;
import app.databinding.CoinsScreenBinding;
import app.databinding.DetailScreenBinding;
import app.databinding.ActivityDiyDetailsBinding;
import databinding.ActivityDiyGravityBinding;
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.databinding.ActivityDiyParallaxBinding;
import app.databinding.WallpapersFragmentBinding;
import app.databinding.FragmentPublishedBinding;
import app.databinding.HomeScreenBinding;
import app.databinding.ImageDetailBinding;
import databinding.ActivityLuckyBinding;
import databinding.LuckyGroupBinding;
import databinding.ErrorViewBinding;
import app.databinding.RefreshListBinding;
import app.ui.SecureDialog;
import app.dialog.LoadingDialog;
import app.feed.HomeFragment;
import app.zenledor.ZenleDorFragment;
import app.category2.CategoryFragment;
import app.puzzle2.PuzzleFragment;
import ui.saved.ResultFragment;
import app.user.blocked.BlockedUserAdapter;
import app.user.blocked.BlockedUserFragment;
import app.user.follow.FollowFragment;
import app.liked.WallpaperLikedFragment;
import app.liked.WallpaperLikedViewModel;
import app.wallpaper.detail.WallpaperDetailViewModel;
import rateus.RateUsDialog;
import detail.AnimDetailFragment;
import detail.GravityDetailFragment;
import detail.ImageDetailFragment;
import detail.ImageHideLoadingAction;
import detail.ImageShowImageHideLoadingAction;
import detail.ImageShowLoadingAction;
import detail.PhotoDetailFragment;
import detail.VideoDetailFragment;
import feed.ui.MeFragment;
import feed.viewmodel.MyDiyFragment;
import wallpaper.util.ErrorLogger;

import java.util.List;
import wallpaper.support.UiHelpers;

/**
 * Observer shared by several screens; {@code switching_field} selects which screen's update runs.
 */
public final class SwitchObserver implements Observer {
    /**
     * The screen this observer updates, stored as Object and cast in each branch. Its runtime
     * class must match what the selected branch casts to, or onChanged throws ClassCastException
     * on its first line.
     */
    public final Object target;
    /**
     * Selects the branch of onChanged that runs. It is final, so an instance always drives the
     * same screen in the same way.
     */
    public final int switching_field;

    /**
     * Stores both arguments without checking them. Any type outside 0 to 25, including negatives,
     * is routed to the default branch, so the target must then be a UserProfileActivity.
     */
    public SwitchObserver(Object target, int type) {
        this.switching_field = type;
        this.target = target;
    }

    /**
     * A branch reads obj as the type it expects: Boolean, Wallpaper, List, kotlin.Pair, StoreItem
     * or Integer. In the Boolean branches a null value throws NullPointerException when it is
     * unboxed.
     */
    @Override
    public final void onChanged(Object obj) {
        // Shared by two branches and both need it to start at 0. Case 0 uses it as a visibility
        // value, and case 9 uses it as the loop counter over compound drawables.
        int index = 0;
        switch (this.switching_field) {
            // Visibility ints are the Android View constants: 0 is VISIBLE, 4 is INVISIBLE (keeps
            // its layout space), 8 is GONE. When checked in, the CTA is INVISIBLE, the done text
            // is VISIBLE and the coins entry is VISIBLE. When not checked in, the CTA is VISIBLE,
            // the done text is GONE and the coins entry is INVISIBLE.
            case 0:
                ContinuousCheckInFragment continuousCheckInFragment = (ContinuousCheckInFragment) this.target;
                Boolean checkedIn = (Boolean) obj;
                ContinuousCheckInFragment.Companion checkInCompanion = ContinuousCheckInFragment.Companion;
                View ctaView = continuousCheckInFragment.getBinding().continuousCheckInCta;
                ctaView.setVisibility(checkedIn.booleanValue() ? 4 : 0);
                View doneView = continuousCheckInFragment.getBinding().continuousCheckInDoneTV;
                doneView.setVisibility(checkedIn.booleanValue() ? 0 : 8);
                View fakeCoinsView = continuousCheckInFragment.getBinding().fakeCoinsEntryLayout;
                if (!checkedIn.booleanValue()) {
                    // index is still 0 here, so a checked-in value leaves the coins entry VISIBLE
                    // and only the not-checked-in path switches it to INVISIBLE.
                    index = 4;
                }
                fakeCoinsView.setVisibility(index);
                return;
            case 1:
                LuckyActivity luckyActivity = (LuckyActivity) this.target;
                Boolean luckyLoading = (Boolean) obj;
                int luckyIndex = LuckyActivity.DEFAULT_INDEX;
                View loadingView = ((ActivityLuckyBinding) luckyActivity.getBinding()).loadingView;
                // A true value shows the loading view and sets both the error root and the lucky
                // content root to GONE. A false value only hides the loading view and leaves those
                // two roots at whatever visibility they already had.
                loadingView.setVisibility(!luckyLoading.booleanValue() ? 8 : 0);
                if (luckyLoading.booleanValue()) {
                    ErrorViewBinding luckyErrorBinding = luckyActivity.errorBinding;
                    View errorRoot = luckyErrorBinding.getRoot();
                    errorRoot.setVisibility(8);
                    LuckyGroupBinding luckyContentBinding = luckyActivity.luckyBinding;
                    View luckyRoot = luckyContentBinding.getRoot();
                    luckyRoot.setVisibility(8);
                }
                return;
            case 2:
                CustomizeGravityAbActivity customizeGravityActivity = (CustomizeGravityAbActivity) this.target;
                Wallpaper gravityUpdate = (Wallpaper) obj;
                int gravityPage = CustomizeGravityAbActivity.DEFAULT_PAGE;
                // The emitted Wallpaper is not read. The gravity wallpaper is taken from the
                // activity's view model instead, so the emission acts only as a trigger. When that
                // wallpaper is null, nothing changes. Otherwise the element view model's LiveData
                // gets it first, then the block view model.
                GravityWallpaper gravityWallpaper = customizeGravityActivity.getViewModel().getGravityWallpaper();
                if (gravityWallpaper != null) {
                    customizeGravityActivity.getElementViewModel().getWallpaperData().setValue(gravityWallpaper);
                    customizeGravityActivity.getBlockViewModel().setWallpaper(gravityWallpaper);
                    return;
                }
                return;
            case 3:
                CustomizeLiveActivity customizeLiveActivity = (CustomizeLiveActivity) this.target;
                Boolean liveLoading = (Boolean) obj;
                int livePage = CustomizeLiveActivity.DEFAULT_PAGE;
                StatusPageView liveStatusPage = ((HomeScreenBinding) customizeLiveActivity.getBinding()).statusPage;
                // The loading flag goes straight to the status page, so true shows its loading
                // state and false hides it.
                liveStatusPage.setLoadingVisible(liveLoading.booleanValue());
                return;
            case 4:
                WallpaperDetailActivity wallpaperDetailActivity = (WallpaperDetailActivity) this.target;
                Boolean detailError = (Boolean) obj;
                int detailIndex = WallpaperDetailActivity.ZERO;
                StatusPageView detailStatusPage = ((CoinsScreenBinding) wallpaperDetailActivity.getBinding()).statusPage;
                // The flag goes straight to the status page's error state, so true shows the error
                // and false hides it.
                detailStatusPage.setErrorVisible(detailError.booleanValue());
                return;
            case 5:
                ImageDetailFragment imageDetailFragment = (ImageDetailFragment) this.target;
                Wallpaper imageWallpaper = (Wallpaper) obj;
                int imageIndex = ImageDetailFragment.DEFAULT_INDEX;
                ParallaxWallpaper parallaxWallpaper = null;
                // Only a ParallaxWallpaper does anything here. Other Wallpaper subtypes and null
                // fail the instanceof test, and the fragment is left as it was.
                if (imageWallpaper instanceof ParallaxWallpaper) {
                    parallaxWallpaper = (ParallaxWallpaper) imageWallpaper;
                }
                if (parallaxWallpaper != null) {
                    ImageDetailBinding loadStartBinding = imageDetailFragment.binding;
                    // The three load callbacks are registered on the parallax view before the
                    // image request is built. Each one wraps the fragment so that it can reach the
                    // fragment's own views.
                    loadStartBinding.parallaxView.setOnLoadStart(new ImageShowLoadingAction(imageDetailFragment));
                    ImageDetailBinding loadEndBinding = imageDetailFragment.binding;
                    loadEndBinding.parallaxView.setOnLoadEnd(new ImageHideLoadingAction(imageDetailFragment));
                    ImageDetailBinding loadErrorBinding = imageDetailFragment.binding;
                    loadErrorBinding.parallaxView.setOnLoadError(new ImageShowImageHideLoadingAction(imageDetailFragment));
                    Context requireContext = imageDetailFragment.requireContext();
                    boolean isNetworkConnected = ErrorLogger.isNetworkConnected(requireContext);
                    // The transition depends on connectivity, and the same flag is also passed to
                    // skipMemoryCache() on the request.
                    TransitionOptions transitionOptions = isNetworkConnected ? GenericTransitionOptions.withNoTransition() : com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade();
                    ImageDetailBinding requestBinding = imageDetailFragment.binding;
                    // error and transition return a raw request type, so the chain is cast back to
                    // RequestBuilder before into. A failed load shows the placeholder color
                    // resource. With a connection the image appears with no transition and skips
                    // Glide's memory cache. Offline it cross-fades and may come from the memory
                    // cache.
                    RequestBuilder requestBuilder = (RequestBuilder) ((RequestBuilder) Glide.with(requestBinding.imageView).load(parallaxWallpaper.getImageUrl()).error(R.color.bg_feed_item_place_holder)).transition(transitionOptions).skipMemoryCache(isNetworkConnected);
                    ImageDetailBinding targetBinding = imageDetailFragment.binding;
                    requestBuilder.into(targetBinding.imageView);
                    // The parallax settings are copied into the fragment after the image request
                    // is queued, whether or not the load has finished.
                    imageDetailFragment.parallax = parallaxWallpaper.getParallax();
                    // The mystery view's state is set on every parallax emission. It goes to
                    // AdUtils.showView when getHasMysteryAndUnlock is true and to
                    // AdUtils.makeInvisible otherwise, so a previously shown view is reset.
                    if (parallaxWallpaper.getHasMysteryAndUnlock()) {
                        ImageDetailBinding mysteryBinding = imageDetailFragment.binding;
                        MysteryWallpaperView mysteryWallpaperView = mysteryBinding.mysteryView;
                        AdUtils.showView(mysteryWallpaperView);
                        return;
                    }
                    ImageDetailBinding hiddenMysteryBinding = imageDetailFragment.binding;
                    MysteryWallpaperView hiddenMysteryView = hiddenMysteryBinding.mysteryView;
                    AdUtils.makeInvisible(hiddenMysteryView);
                    return;
                }
                return;
            case 6:
                CropActivity cropActivity = (CropActivity) this.target;
                List shapePaths = (List) obj;
                CropActivity.Companion intentBuilder = CropActivity.Companion;
                // Builds a fresh adapter on every emission, with a listener tied to this activity.
                // The paths are cleared and refilled so the adapter holds exactly the emitted
                // list, in its order. The recycler gets a horizontal (orientation 0), non-reversed
                // LinearLayoutManager and then this adapter.
                CropShapeAdapter adapter = new CropShapeAdapter(new CropShapeListener(cropActivity));
                adapter.getPaths().clear();
                adapter.getPaths().addAll(shapePaths);
                adapter.notifyDataSetChanged();
                // The first path becomes the overlay's shape. The isEmpty check guards get(0), and
                // an empty list leaves the overlay's previous shape in place.
                if (!shapePaths.isEmpty()) {
                    ShapeOverlayView shapeOverlayView = cropActivity.shapeOverlayView;
                    shapeOverlayView.setShapePath((Path) shapePaths.get(0));
                }
                ((ActivityCropBinding) cropActivity.getBinding()).shapeRecyclerView.setLayoutManager(new LinearLayoutManager(cropActivity, 0, false));
                ((ActivityCropBinding) cropActivity.getBinding()).shapeRecyclerView.setAdapter(adapter);
                return;
            case 7:
                DiyDetailActivity diyDetailActivity = (DiyDetailActivity) this.target;
                Wallpaper diyWallpaper = (Wallpaper) obj;
                DiyDetailActivity.IntentBuilder diyIntentBuilder = DiyDetailActivity.IntentBuilder;
                try {
                    // The detail fragment is chosen by wallpaper subtype, checked in order:
                    // parallax, video, gravity, anim. Any other value, including null, gets a
                    // PhotoDetailFragment. For example, a VideoWallpaper gets a
                    // VideoDetailFragment.
                    SecureDialog detailFragment = diyWallpaper instanceof ParallaxWallpaper ? new ImageDetailFragment() : diyWallpaper instanceof VideoWallpaper ? new VideoDetailFragment() : diyWallpaper instanceof GravityWallpaper ? new GravityDetailFragment() : diyWallpaper instanceof AnimWallpaper ? new AnimDetailFragment() : new PhotoDetailFragment();
                    FragmentManager supportFragmentManager = diyDetailActivity.getSupportFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                    transaction.add(R.id.fl_content, detailFragment, null);
                    // commitAllowingStateLoss lets the commit go ahead even after the activity has
                    // saved its state, at the cost of the transaction possibly not being restored.
                    transaction.commitAllowingStateLoss();
                } catch (Exception e) {
                    // An exception from creating the fragment or committing it is logged and
                    // swallowed. The view model and toolbar updates below still run.
                    ErrorLogger.logError(e);
                }
                // The wallpaper is pushed into the control view model whatever happened with the
                // fragment. The publish label is then set to the un-publish text, and the delete
                // icon and function group are shown.
                diyDetailActivity.getControlViewModel().getMutableWallpaper().setValue(diyWallpaper);
                ((ActivityDiyDetailsBinding) diyDetailActivity.getBinding()).publishText.setText(diyDetailActivity.getString(R.string.diy_publish_un_publish_text));
                AppCompatImageView deleteView = ((ActivityDiyDetailsBinding) diyDetailActivity.getBinding()).ivDelete;
                AdUtils.showView(deleteView);
                Group functionGroup = ((ActivityDiyDetailsBinding) diyDetailActivity.getBinding()).functionGroup;
                AdUtils.showView(functionGroup);
                return;
            case 8:
                DiyGravityActivity diyGravityActivity = (DiyGravityActivity) this.target;
                Boolean speedHidden = (Boolean) obj;
                // Existing comment covers the flag. Both toolbar calls receive the negation, so
                // the move buttons are shown exactly when the speed group is VISIBLE.
                int gravityIndex = DiyGravityActivity.defaultIndex;
                Group speedGroup = ((ActivityDiyGravityBinding) diyGravityActivity.getBinding()).speedGroup;
                // true hides the speed controls (GONE) and the toolbar's move-layer buttons. false
                // shows both.
                speedGroup.setVisibility(!speedHidden.booleanValue() ? 0 : 8);
                ((ActivityDiyGravityBinding) diyGravityActivity.getBinding()).toolbar.setShowMoveUpLayer(!speedHidden.booleanValue());
                ((ActivityDiyGravityBinding) diyGravityActivity.getBinding()).toolbar.setShowMoveDownLayer(!speedHidden.booleanValue());
                return;
            case 9:
                DiyParallaxActivity diyParallaxActivity = (DiyParallaxActivity) this.target;
                Boolean isAddLayer = (Boolean) obj;
                int parallaxIndex = DiyParallaxActivity.DEFAULT_INDEX;
                // The add-layer button's clickability, text color and icon tint all follow the
                // same flag. With true it is clickable and uses the add-layer color. With false it
                // is not clickable and uses the disabled color.
                boolean canAddLayer = isAddLayer.booleanValue();
                ((ActivityDiyParallaxBinding) diyParallaxActivity.getBinding()).addLayer.setClickable(canAddLayer);
                int color = canAddLayer ? androidx.core.content.ContextCompat.getColor(diyParallaxActivity, R.color.diy_parallax_add_layer_color) : androidx.core.content.ContextCompat.getColor(diyParallaxActivity, R.color.diy_parallax_dis_enable_color);
                ((ActivityDiyParallaxBinding) diyParallaxActivity.getBinding()).addLayer.setTextColor(color);
                Drawable[] compoundDrawables = ((ActivityDiyParallaxBinding) diyParallaxActivity.getBinding()).addLayer.getCompoundDrawables();
                // getCompoundDrawables holds one slot per side, and an empty slot is null, so only
                // present drawables are tinted. SRC_IN keeps each drawable's shape and replaces
                // its pixels with the chosen color.
                int length = compoundDrawables.length;
                while (index < length) {
                    Drawable drawable = compoundDrawables[index];
                    if (drawable != null) {
                        drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
                    }
                    index++;
                }
                return;
            case 10:
                DiyPublishActivity diyPublishActivity = (DiyPublishActivity) this.target;
                Boolean uploading = (Boolean) obj;
                int publishIndex = DiyPublishActivity.DEFAULT_INDEX;
                // On true, a new uploading dialog is stored with setUploadHelper before it is
                // shown under the activity's TAG, so a later false can find it. Each true replaces
                // the stored reference.
                if (uploading.booleanValue()) {
                    LoadingDialog.Companion loadingDialogCompanion = LoadingDialog.Companion;
                    String string = diyPublishActivity.getString(R.string.uploading);
                    LoadingDialog newInstance = loadingDialogCompanion.newInstance(string);
                    diyPublishActivity.setUploadHelper(newInstance);
                    FragmentManager publishFragmentManager = diyPublishActivity.getSupportFragmentManager();
                    String tag = diyPublishActivity.TAG;
                    AppUtils.showDialogSafely(newInstance, publishFragmentManager, tag);
                    return;
                }
                // On false, the stored dialog is dismissed if one exists. With no stored dialog,
                // nothing happens.
                LoadingDialog loadingDialog = diyPublishActivity.getUploadHelper();
                if (loadingDialog != null) {
                    AppUtils.dismissDialogSafely(loadingDialog);
                    return;
                }
                return;
            case 11:
                HomeFragment homeFragment = (HomeFragment) this.target;
                Boolean homeError = (Boolean) obj;
                HomeFragment.Companion homeCompanion = HomeFragment.Companion;
                androidx.viewbinding.ViewBinding homeBinding = homeFragment.getBinding();
                StatusPageView homeStatusPage = ((WallpapersFragmentBinding) homeBinding).statusPage;
                // The error flag goes straight to the home status page's error state.
                homeStatusPage.setErrorVisible(homeError.booleanValue());
                return;
            case 12:
                CategoryFragment categoryFragment = (CategoryFragment) this.target;
                Boolean categoryError = (Boolean) obj;
                CategoryFragment.Companion categoryCompanion = CategoryFragment.Companion;
                androidx.viewbinding.ViewBinding categoryBinding = categoryFragment.getBinding();
                Group errorGroup = ((ChargeBinding) categoryBinding).errorGroup;
                // The error group is VISIBLE on true and GONE on false.
                errorGroup.setVisibility(categoryError.booleanValue() ? 0 : 8);
                return;
            case 13:
                MeFragment meFragment = (MeFragment) this.target;
                List meItems = (List) obj;
                MeFragment.Companion meCompanion = MeFragment.Companion;
                androidx.viewbinding.ViewBinding meListBinding = meFragment.getBinding();
                RecyclerView recyclerView = ((RefreshListBinding) meListBinding).itemList;
                // The list is made visible and the pull-to-refresh spinner is stopped before the
                // new items are submitted, so every emission ends a refresh.
                AdUtils.showView(recyclerView);
                androidx.viewbinding.ViewBinding meRefreshBinding = meFragment.getBinding();
                ((RefreshListBinding) meRefreshBinding).refreshLayout.setRefreshing(false);
                meFragment.getAdapter().submitList(meItems);
                return;
            case 14:
                PuzzleFragment puzzleFragment = (PuzzleFragment) this.target;
                List puzzleItems = (List) obj;
                PuzzleFragment.Companion puzzleCompanion = PuzzleFragment.Companion;
                // The emitted list is handed to the adapter as is.
                puzzleFragment.getAdapter().submitList(puzzleItems);
                return;
            case 15:
                MyDiyFragment myDiyFragment = (MyDiyFragment) this.target;
                kotlin.Pair jallaTra = (kotlin.Pair) obj;
                MyDiyFragment.Companion myDiyCompanion = MyDiyFragment.Companion;
                // The Pair holds the list first and a tracking flag second. For example, a list of
                // 3 with true submits the 3 items and records 3 with the fragment's source. With
                // false the list is submitted without tracking. A null list would fail at size()
                // only when tracking.
                List<Wallpaper> diyWallpapers = (List) jallaTra.getFirst();
                boolean diyShown = ((Boolean) jallaTra.getSecond()).booleanValue();
                myDiyFragment.getAdapter().submitList(diyWallpapers);
                if (diyShown) {
                    Analytics.trackMyDiyShown(diyWallpapers.size(), myDiyFragment.getSource());
                    return;
                }
                return;
            case 16:
                WallpaperLikedFragment wallpaperLikedFragment = (WallpaperLikedFragment) this.target;
                kotlin.Pair likedResult = (kotlin.Pair) obj;
                WallpaperLikedFragment.Companion likedCompanion = WallpaperLikedFragment.Companion;
                // Same shape as the DIY branch: the list is submitted first, then its size and
                // source are recorded only when the second element is true.
                List<Wallpaper> likedWallpapers = (List) likedResult.getFirst();
                boolean likedShown = ((Boolean) likedResult.getSecond()).booleanValue();
                wallpaperLikedFragment.getAdapter().submitList(likedWallpapers);
                if (likedShown) {
                    Analytics.trackLikedShown(likedWallpapers.size(), wallpaperLikedFragment.getSource());
                    return;
                }
                return;
            case 17:
                ResultFragment resultFragment = (ResultFragment) this.target;
                Boolean resultLoading = (Boolean) obj;
                ResultFragment.Companion resultCompanion = ResultFragment.Companion;
                androidx.viewbinding.ViewBinding resultBinding = resultFragment.getBinding();
                View loadingBar = ((FragmentPublishedBinding) resultBinding).loadingBar;
                // The loading bar is VISIBLE on true and GONE on false.
                loadingBar.setVisibility(resultLoading.booleanValue() ? 0 : 8);
                return;
            case 18:
                SettingsActivity settingsActivity = (SettingsActivity) this.target;
                List settingItems = (List) obj;
                int settingsType = SettingsActivity.TYPE_DEFAULT;
                // The emitted list is handed to the settings adapter as is.
                settingsActivity.getThirdListAdapter().submitList(settingItems);
                return;
            case 19:
                PuzzleActivity puzzleActivity = (PuzzleActivity) this.target;
                StoreItem storeItem = (StoreItem) obj;
                int puzzleIndex = PuzzleActivity.DEFAULT_INDEX;
                PuzzleControl puzzleControl = puzzleActivity.control;
                // The control receives a fixed 1 followed by the store item's type, amount and
                // price, in that order.
                puzzleControl.update(1, storeItem.getType(), storeItem.getAmount(), storeItem.getPrice());
                return;
            case 20:
                RateUsDialog rateUsDialog = (RateUsDialog) this.target;
                Boolean rated = (Boolean) obj;
                RateUsDialog.RateUsFactory rateUsCompanion = RateUsDialog.RateUsFactory;
                TextView submitButton = rateUsDialog.getBinding().rateUsCta;
                // The submit button is enabled only while the flag is true.
                submitButton.setEnabled(rated.booleanValue());
                return;
            case 21:
                ZenleDorFragment zenleDorFragment = (ZenleDorFragment) this.target;
                Integer coins = (Integer) obj;
                ZenleDorFragment.Companion coinsCompanion = ZenleDorFragment.Companion;
                // The emitted Integer is not read. The balance comes from CoinManager, and null
                // counts as 0. With a lock cost of 100, a balance of 120 sets the close reason and
                // dismisses the dialog, while a balance of 80 leaves it open. With no wallpaper in
                // the view model, nothing happens.
                Wallpaper lockedWallpaper = (Wallpaper) zenleDorFragment.getViewModel().getWallpaper().getValue();
                if (lockedWallpaper != null) {
                    Number coinCount = (Integer) app.coins.CoinManager.INSTANCE.getBalanceValue();
                    if (coinCount == null) {
                        coinCount = 0;
                    }
                    if (coinCount.intValue() >= lockedWallpaper.getLock().getCoinCount()) {
                        zenleDorFragment.setCloseReason("coins_not_coin_change");
                        AppUtils.dismissDialogSafely(zenleDorFragment);
                        return;
                    }
                    return;
                }
                return;
            case 22:
                BlockedUserFragment blockedUserFragment = (BlockedUserFragment) this.target;
                List blockedUsers = (List) obj;
                BlockedUserFragment.Companion blockedCompanion = BlockedUserFragment.Companion;
                // A null list is ignored and the previous items stay. Otherwise the items are
                // replaced completely and the whole list is redrawn.
                if (blockedUsers != null) {
                    BlockedUserAdapter blockedUserAdapter = blockedUserFragment.getAdapter();
                    blockedUserAdapter.getItems().clear();
                    blockedUserAdapter.getItems().addAll(blockedUsers);
                    blockedUserAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            case 23:
                LoginCompleteActivity loginCompleteActivity = (LoginCompleteActivity) this.target;
                Boolean loginState = (Boolean) obj;
                int loginRequestCode = LoginCompleteActivity.REQUEST_CODE;
                // Both outcomes show their message, delete the cropped photo files and finish the screen.
                UiHelpers.showToast(loginCompleteActivity, loginState.booleanValue() ? R.string.login_complete_success_toast : R.string.login_complete_failed_toast);
                ErrorLogger.deleteCropFiles();
                loginCompleteActivity.finish();
                return;
            case 24:
                DesignerActivity designerActivity = (DesignerActivity) this.target;
                Boolean designerLoading = (Boolean) obj;
                DesignerActivity.Companion launcher = DesignerActivity.Companion;
                View loadingPb = ((DetailScreenBinding) designerActivity.getBinding()).loadingPb;
                // The progress view is VISIBLE while loading and GONE otherwise.
                loadingPb.setVisibility(designerLoading.booleanValue() ? 0 : 8);
                return;
            case 25:
                FollowFragment followFragment = (FollowFragment) this.target;
                Boolean followEmpty = (Boolean) obj;
                FollowFragment.Companion followCompanion = FollowFragment.Companion;
                androidx.viewbinding.ViewBinding followListBinding = followFragment.getBinding();
                View followList = ((BlockedWallpapersBinding) followListBinding).recyclerList;
                // The list and the empty text use opposite conditions, so exactly one of them is
                // VISIBLE. True shows the empty text, and false shows the list.
                followList.setVisibility(!followEmpty.booleanValue() ? 0 : 8);
                androidx.viewbinding.ViewBinding followEmptyBinding = followFragment.getBinding();
                View emptyTV = ((BlockedWallpapersBinding) followEmptyBinding).emptyTV;
                emptyTV.setVisibility(followEmpty.booleanValue() ? 0 : 8);
                return;
            // Catches every selector without its own case. Any open confirm dialog is dismissed
            // first, then a toast reports success or failure from the same flag. The activity
            // stays open in both cases.
            default:
                UserProfileActivity userProfileActivity = (UserProfileActivity) this.target;
                Boolean saved = (Boolean) obj;
                int profileIndex = UserProfileActivity.DEFAULT_INDEX;
                boolean saveSucceeded = saved.booleanValue();
                LoadingDialog confirmDialog = userProfileActivity.getConfirmDialog();
                if (confirmDialog != null) {
                    AppUtils.dismissDialogSafely(confirmDialog);
                }
                UiHelpers.showToast(userProfileActivity, saveSucceeded ? R.string.user_profile_save_success_toast : R.string.user_profile_save_failed_toast);
                return;
        }
    }
}
