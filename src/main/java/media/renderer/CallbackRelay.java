/*
 * Adapts one object to many callback interfaces: each instance pairs an owner with an integer
 * kind, and each callback method casts the owner to the type it expects and forwards the event.
 * Methods serving several callers switch on kind, and the default branch takes every kind that
 * method does not list; the other methods ignore kind. If the owner and kind don't match, the cast
 * throws a ClassCastException. Activity, fragment and tab results go to screens, pool releases,
 * playback state and errors go to media objects, ad revenue goes to static handlers, and task
 * callbacks serve remote-config fetching.
 */
package media.renderer;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentManager;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.tallatro.wallpaper.data.model.diy.DiySticker;
import com.tallatro.wallpaper.ui.customize.live.CustomizeLiveActivity;
import com.tallatro.wallpaper.ui.diy.action.DiyActionActivity;
import com.tallatro.wallpaper.ui.diy.bg.choose.DiyChoseBgActivity;
import com.tallatro.wallpaper.ui.diy.utils.DiyGetImageBridge;
import com.tallatro.wallpaper.ui.my.MyWallpaperActivity;
import com.tallatro.wallpaper.ui.puzzle.PuzzleActivity;
import com.tallatro.wallpaper.ui.secondary.category.CategoryContentActivity;
import com.tallatro.wallpaper.ui.user.blacked.BlockedActivity;
import com.tallatro.wallpaper.ui.user.complete.LoginCompleteActivity;
import com.tallatro.wallpaper.ui.user.designer.DesignerActivity;
import com.tallatro.wallpaper.ui.user.profile.UserProfileActivity;
import com.tallatro.wallpaper.ui.user.utils.UserPictureBridge;

import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

import app.ads.RewardedInterstitialHolder;
import app.state.ActivityRef;
import app.media.PlaybackState;
import app.media.Player;
import kotlin.jvm.functions.Function4;
import app.databinding.ActivityLoginCompleteBinding;
import app.databinding.FragmentDiyEmojiBinding;
import app.dialog.PermissionDialog;
import app.diy3.DiyStickerFragment;
import app.mywallpaper.MyWallpaperPagerAdapter;
import app.user.blocked.BlockedTabsAdapter;
import app.user.blocked.BlockedWallpapersFragment;
import wallpaper.support.UiHelpersKt;
import app.ads.AppUtils;
import diy.imagepick.DismissAction;
import diy.imagepick.OpenSettingsAction;
import media.buffer.BufferPool;
import media.dispatch.Dispatcher;
import media.pool.Pool;
import remoteconfig.FetchState;
import remoteconfig.data.ConfigContainer;
import tasks.MergeContinuation;
import ui.diy.action.GoVideoPreviewCoroutineKt;
import ui.widgets.TabStyles;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import wallpaper.setas.SetAsFragment;
import wallpaper.support.AndroidHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

// Routes each callback to the owner selected by kind.
public final class CallbackRelay implements media.util.EventSource.Listener, media.util.Listener, BufferPool.Listener, OnFailureListener, SuccessContinuation, MaxAdRevenueListener, OnPaidEventListener, androidx.activity.result.ActivityResultCallback, com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy, androidx.fragment.app.FragmentResultListener {
   /**
    * Picks the branch in onFragmentResult, onActivityResult, onConfigureTab and then, so the same
    * value can mean a different owner type in each of them.
    */
   public final int kind;
   /**
    * Target or payload of every forwarded call; for accept and onAdRevenuePaid it is the value
    * itself (an Exception, a MaxAd) rather than a receiver.
    */
   public final Object owner;

   public CallbackRelay(Object owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   /**
    * Kind 14 handles a store reward on the puzzle screen, and every other kind treats the bundle
    * as a birthday pick on the login-complete screen. requestKey is never read.
    */
   @Override
   public final void onFragmentResult(String requestKey, Bundle bundle) {
      switch(this.kind) {
      case 14: {
         PuzzleActivity activity = (PuzzleActivity)this.owner;
         String storeCode = bundle.getString("result_store_code");
         // Any other store code, or none, returns without touching the view model.
         if("reward_item".equals(storeCode)) {
            // The type defaults to 1, the hint flow, when the key is absent.
            int storeType = bundle.getInt("result_store_type", 1);
            // The store count is written before the position check, so it changes even when no
            // position was sent.
            activity.getPuzzleViewModel().setStoreCount(bundle.getInt("store_item_amount", 0));
            int position = bundle.getInt("store_item_position", -1);
            // A missing position defaults to -1 and skips the reward. Type 1 runs the hint ad
            // flow as a store reward (5), 2 the live one, and any other type only records type and position.
            if(position >= 0) {
               activity.getPuzzleViewModel().setStoreType(storeType);
               activity.getPuzzleViewModel().setStoreExtra(position);
               if(storeType == 1) {
                  activity.handleHintAdResult(5);
               } else if(storeType == 2) {
                  activity.handleLiveAdResult(5);
               }
            }
         }
         return;
      }
      default: {
         LoginCompleteActivity activity = (LoginCompleteActivity)this.owner;
         // A missing text stores an empty string, which is then shown. updateSubmitState runs last
         // so that it sees the new birthday.
         activity.setBirthday(bundle.getString("result_choose_text", ""));
         ((ActivityLoginCompleteBinding)activity.getBinding()).tvBirthday.setText(activity.getBirthday());
         activity.updateSubmitState();
      }
      }
   }

   /**
    * Gives the owner Exception to each error listener this relay is applied to, so every listener
    * gets the same instance; kind is ignored.
    */
   @Override
   public final void accept(Object listener) {
      Exception error = (Exception)this.owner;
      ((Dispatcher.ErrorListener)listener).onError(error);
   }

   /**
    * The result's runtime type follows the launcher contract: a Uri for kind 9 and the default, a
    * permission map for kind 12, and an ActivityResult for the other kinds.
    */
   @Override
   public final void onActivityResult(Object result) {
      switch(this.kind) {
      case 8: {
         CustomizeLiveActivity activity = (CustomizeLiveActivity)this.owner;
         androidx.activity.result.ActivityResult activityResult = (androidx.activity.result.ActivityResult)result;
         // -1 is Activity.RESULT_OK; a canceled result leaves the screen open.
         if(activityResult.getResultCode() == -1) {
            Intent data = activityResult.getData();
            // The screen closes only when the returned intent flags a blocked user, and
            // handleBlockedResult gets the intent before finish is called.
            if(data != null && data.getBooleanExtra("blocked_user", false)) {
               activity.handleBlockedResult(activityResult.getData());
               activity.finish();
            }
         }
         return;
      }
      case 9: {
         DiyActionActivity activity = (DiyActionActivity)this.owner;
         Uri uri = (Uri)result;
         // A null Uri is ignored. The preview work runs in the activity's lifecycle scope.
         if(uri != null) {
            GoVideoPreviewCoroutineKt.goVideoPreviewActivity(activity, uri);
         }
         return;
      }
      case 10: {
         DiyChoseBgActivity activity = (DiyChoseBgActivity)this.owner;
         androidx.activity.result.ActivityResult activityResult = (androidx.activity.result.ActivityResult)result;
         if(activityResult.getResultCode() == -1) {
            Intent data = activityResult.getData();
            if(data != null) {
               Uri inputUri = (Uri)data.getParcelableExtra("input_uri");
               Uri outputUri = (Uri)data.getParcelableExtra("output_uri");
               // Only the output Uri drives the editor; a result without it does nothing.
               if(outputUri != null) {
                  activity.openEditor(outputUri);
               }
            }
         }
         return;
      }
      case 12: {
         DiyGetImageBridge bridge = (DiyGetImageBridge)this.owner;
         // The map holds permission name to granted flag.
         Map results = (Map)result;
         // Every requested permission has to be granted.
         boolean allGranted = true;
         // An empty map leaves allGranted true, so the picker opens.
         for(Object entry : results.entrySet()) {
            if(!((Boolean)((Map.Entry)entry).getValue())) {
               allGranted = false;
               break;
            }
         }

         if(allGranted) {
            // Asks the picker for any image MIME type.
            UiHelpersKt.launchSafely(bridge.imagePicker, "image/*");
         } else {
            // The dialog reads its texts and actions from static fields, so all of them are set
            // before the instance is created and shown. The app name fills the argument of the
            // rationale string.
            PermissionDialog.Companion companion = PermissionDialog.Companion;
            String title = bridge.getString(R.string.permission_error);
            PermissionDialog.title = title;
            PermissionDialog.message = bridge.getString(R.string.permission_rational, bridge.getString(R.string.app_name));
            PermissionDialog.negativeText = bridge.getString(R.string.dismiss);
            PermissionDialog.positiveText = bridge.getString(R.string.settings);
            companion.setNegativeAction(DismissAction.INSTANCE);
            PermissionDialog.positiveAction = new OpenSettingsAction(bridge);
            PermissionDialog dialog = new PermissionDialog();
            FragmentManager fragmentManager = bridge.compatActivity.getSupportFragmentManager();
            AppUtils.showDialogSafely(dialog, fragmentManager, "DiyGetImageBridge");
         }
         return;
      }
      case 15: {
         CategoryContentActivity activity = (CategoryContentActivity)this.owner;
         activity.handleWallpaperDetail((androidx.activity.result.ActivityResult)result);
         return;
      }
      case 16: {
         SetAsFragment fragment = (SetAsFragment)this.owner;
         // Only the result code reaches the fragment; the returned intent is dropped.
         fragment.onSetResult(((androidx.activity.result.ActivityResult)result).getResultCode());
         return;
      }
      case 18: {
         BlockedWallpapersFragment fragment = (BlockedWallpapersFragment)this.owner;
         fragment.handleActivityResult((androidx.activity.result.ActivityResult)result);
         return;
      }
      case 20: {
         DesignerActivity activity = (DesignerActivity)this.owner;
         activity.handleDetailsIntent((androidx.activity.result.ActivityResult)result);
         return;
      }
      case 21: {
         UserProfileActivity activity = (UserProfileActivity)this.owner;
         androidx.activity.result.ActivityResult activityResult = (androidx.activity.result.ActivityResult)result;
         // This is the only branch that accepts a null result.
         if(activityResult != null && activityResult.getResultCode() == -1) {
            Intent data = activityResult.getData();
            if(data != null) {
               ArrayList<String> tags = data.getStringArrayListExtra("user_select_tag_list");
               // For tags [a, b] the view model gets "a,b"; an empty list gives "".
               if(tags != null) {
                  // The tags are saved joined with a "," separator.
                  activity.getViewModel().updateTags(String.join(",", tags));
               }
            }
         }
         return;
      }
      default: {
         // Passes a picked picture to the bridge's callback, with null as the first argument and
         // the Uri as the second. A null Uri or a missing callback does nothing.
         UserPictureBridge bridge = (UserPictureBridge)this.owner;
         Uri uri = (Uri)result;
         if(uri != null) {
            kotlin.jvm.functions.Function2 callback = bridge.getResultCallback();
            if(callback != null) {
               callback.invoke(null, uri);
            }
         }
      }
      }
   }

   /**
    * Puts a released buffer back into the owning pool. It clears the reference count and data
    * before adding the entry to entries, so a reused entry starts empty. The buffer must be a
    * Pool.Entry.
    */
   @Override
   public final void onRelease(BufferPool buffer) {
      Pool pool = (Pool)this.owner;
      Pool.Entry entry = (Pool.Entry)buffer;
      entry.refCount = 0;
      entry.data = null;
      pool.entries.add(entry);
   }

   /**
    * Builds the view for the tab at a position. Kind 11 shows sticker thumbnails, while kind 13
    * and the default show text titles.
    */
   @Override
   public final void onConfigureTab(TabLayout.Tab tab, int position) {
      // Stays null when no sticker is found, so setCustomView clears the tab's custom view.
      View tabView = null;
      switch(this.kind) {
      case 11: {
         DiyStickerFragment fragment = (DiyStickerFragment)this.owner;
         LayoutInflater inflater = fragment.getLayoutInflater();
         ViewBinding binding = fragment.getBinding();
         // Inflated without attaching; the tab takes the view through setCustomView.
         View itemView = inflater.inflate(R.layout.item_diy_sticker_tab, ((FragmentDiyEmojiBinding)binding).tabContainer, false);
         FrameLayout root = (FrameLayout)itemView;
         AppCompatImageView content = (AppCompatImageView)ViewBindings.findChildViewById(itemView, R.id.ivContent);
         // A layout without ivContent throws a NullPointerException naming the missing id, as view
         // binding does.
         if(content == null) {
            String resourceName = itemView.getResources().getResourceName(R.id.ivContent);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
         }

         // Every sticker tab starts with the disabled background color from the view model's tab
         // menu colors.
         root.setBackgroundColor(fragment.getDiyViewModel().getTabMenuColor().getBgDisabledColor());
         List<DiySticker> stickers = fragment.getDiyViewModel().getStickers().getValue();
         DiySticker sticker;
         // If the sticker list is not loaded yet, the tab gets no custom view; otherwise the
         // position indexes the list directly.
         if(stickers == null) {
            sticker = null;
         } else {
            sticker = stickers.get(position);
         }

         if(sticker != null) {
            ((com.bumptech.glide.RequestBuilder)((com.bumptech.glide.RequestBuilder)com.bumptech.glide.Glide.with(root.getContext())
                  .load(sticker.getThumbUrl()).placeholder(R.drawable.ic_diy_sticker_placeholder))
                  .error(R.drawable.ic_diy_sticker_placeholder)).into(content);
            tabView = root;
         }

         tab.setCustomView(tabView);
         return;
      }
      case 13: {
         MyWallpaperActivity activity = (MyWallpaperActivity)this.owner;
         MyWallpaperPagerAdapter adapter = activity.pagerAdapter;
         // A position outside the titles gives an empty title instead of throwing; for example,
         // with 3 titles, position 3 shows "".
         TabStyles.INSTANCE.addTabWithContent(activity, tab, position >= 0 && position < adapter.getTitles().size() ? (String)adapter.getTitles().get(position) : "");
         return;
      }
      default: {
         BlockedActivity activity = (BlockedActivity)this.owner;
         BlockedTabsAdapter adapter = activity.pagerAdapter;
         // Same bounds rule as kind 13, using the blocked screen's tab titles.
         TabStyles.INSTANCE.addTabWithContent(activity, tab, position >= 0 && position < adapter.getTabTitles().size() ? (String)adapter.getTabTitles().get(position) : "");
      }
      }
   }

   /**
    * Reports owner's playbackState to one Player.Listener. The field is read at each call, so a
    * listener sees the value current at delivery.
    */
   @Override
   public final void invoke(Object listener) {
      PlaybackState state = (PlaybackState)this.owner;
      ((Player.Listener)listener).onPlaybackStateChanged(state.playbackState);
   }

   @Override
   public final void onAdRevenuePaid(MaxAd ad) {
      // The ad passed in is ignored, and the ad captured as owner is forwarded. Nothing happens
      // while ActivityRef.maxRevenueListener is null.
      MaxAd capturedAd = (MaxAd)this.owner;
      kotlin.jvm.functions.Function1 callback = ActivityRef.maxRevenueListener;
      if(callback != null) {
         callback.invoke(capturedAd);
      }
   }

   @Override
   public final void onFailure(Exception error) {
      // Passes the owning manager and the failure to RemoteConfigManager.b; kind is ignored.
      RemoteConfigManager.b((RemoteConfigManager)this.owner, error);
   }

   @Override
   public final void onPaidEvent(AdValue value) {
      // holder.ad is always cast to RewardedInterstitialAd, whatever config's format says. The type
      // only picks the format label, for example 11 reports "REWARDED" and 5 reports "UNKNOWN".
      RewardedInterstitialHolder holder = (RewardedInterstitialHolder)this.owner;
      String adUnitId = ((RewardedInterstitialAd)holder.ad).getAdUnitId();
      String format;
      // Codes 10, 11 and 14 share labels with 0, 1 and 4, and only 3 gives "REWARDED_INTER".
      switch(holder.config.getFormat()) {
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
      }

      String mediationAdapterClassName = ((RewardedInterstitialAd)holder.ad).getResponseInfo().getMediationAdapterClassName();
      // Handler arguments in order: paid value, ad unit id, format label, mediation adapter class
      // name.
      Function4 callback = app.ads.AdUtils.handler;
      // Nothing is reported while AdUtils.handler is null.
      if(callback != null) {
         callback.invoke(value, adUnitId, format, mediationAdapterClassName);
      }
   }

   /**
    * Kind 4 ignores result. It waits until both the fetched and the activated cache tasks
    * complete, whether they succeed or fail, then runs MergeContinuation on the state's executor.
    * Every other kind returns a completed task holding owner.
    */
   @Override
   public final Task then(Object result) {
      switch(this.kind) {
      case 4: {
         FetchState state = (FetchState)this.owner;
         // Each cache task is read once and handed to MergeContinuation, so the merge sees the
         // same tasks that were awaited.
         Task<ConfigContainer> fetched = state.fetchedCache.get();
         Task<ConfigContainer> activated = state.activatedCache.get();
         return Tasks.whenAllComplete(fetched, activated).continueWithTask(state.executor, new MergeContinuation(state, fetched, activated));
      }
      default:
         return Tasks.forResult((com.google.firebase.remoteconfig.internal.a_2.a_3)this.owner);
      }
   }
}
