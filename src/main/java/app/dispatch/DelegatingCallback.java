/*
 * Routes many unrelated framework and library callbacks through one class: each instance holds a
 * target object and an integer kind, and each interface method casts target to the type it expects
 * and forwards the call. The fragment-result, activity-result, tab-configuration and
 * listener-invoke methods switch on kind and fall to a default branch for any unlisted value. The
 * file-loading, cursor, observer-registration, refresh, scaling and query methods ignore kind and
 * cast target directly. A caller must pair each kind with a target of the matching type, because a
 * mismatch only shows up as a ClassCastException when the callback fires. The longest path parses
 * a binary weights file into named float tensors, renames them through an alias table, and then
 * loads or downloads each rule against the resulting registry.
 */
package app.dispatch;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentResultListener;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import wallpaper.support.UiHelpers;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.tallatro.wallpaper.data.model.diy.DiyEmojiGroup;
import com.tallatro.wallpaper.ui.coins.CoinsCenterActivity;
import com.tallatro.wallpaper.ui.customize.gravity.CustomizeGravityAbActivity;
import com.tallatro.wallpaper.ui.customize.live.CustomizeLiveActivity;
import com.tallatro.wallpaper.ui.detail.WallpaperDetailActivity;
import com.tallatro.wallpaper.ui.diy.publish.DiyPublishActivity;
import com.tallatro.wallpaper.ui.diy.utils.DiyGetImageBridge;
import com.tallatro.wallpaper.ui.main.MainActivity;
import com.tallatro.wallpaper.ui.user.profile.UserProfileActivity;
import com.tallatro.wallpaper.ui.user.profile.edit.EditProfileTagActivity;
import com.tallatro.wallpaper.ui.views.TagShowLayout;

import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

import app.ads.AdUtils;
import crashreport.Analytics;
import wallpaper.support.CoroutineErrorHandler;
import app.crash.CrashShield;
import databinding.ActivityDiyPublishBinding;
import app.databinding.FragmentDiyEmojiBinding;
import app.download.DownloadTask;
import app.drm.DrmEventListener;
import diy.emoji.EmojiPickerFragment;
import feed.ui.MeFragment;
import app.events.EventSource;
import kotlin.jvm.functions.Function1;
import wallpaper.home.HomeFragment;
import wallpaper.home.HomePagerAdapter;
import wallpaper.home.HomeTab;
import diy.imagepick.AlbumResultCoroutine;
import app.media.MediaMetadata;
import app.media.PlaybackState;
import app.media.Player;
import app.observe.Observable;
import app.observe.Observer;
import app.observe.Subject;
import puzzle.store.PuzzleStoreDialogFragment;
import app.registry.Registry;
import app.report.ErrorCode;
import app.rules.RuleCallback;
import kotlin.jvm.internal.Intrinsics;
import app.store.LocalDatabase;
import app.store.Query;
import app.sync.SyncGuard;
import kotlin.text.Charsets;
import app.transform.Curve;
import app.transform.Transform;
import app.userprofile.UserProfileViewModel;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/** 按 kind 分派的合并回调：把各个回调转发给 target 对象处理。 */
public final class DelegatingCallback implements DownloadTask.Callback, ActivityResultCallback, SyncGuard.Section,
        LocalDatabase.Callback, EventSource.Event, Transform.Scaler,
        com.google.android.exoplayer2.source.rtsp.b_2.a_2, Observable, FragmentResultListener,
        TabLayoutMediator.TabConfigurationStrategy, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Branch selector read by the switching methods. Because it is final, one instance dispatches
     * to the same branch for its whole life, and a value with no case goes to that method's
     * default branch.
     */
    public final int kind;
    /**
     * Receiver of the forwarded call. Its runtime type must match what the chosen method and kind
     * cast it to, such as an activity, a fragment, a function, a list of rules, a registry, a
     * curve or a query.
     */
    public final java.lang.Object target;

    /**
     * Stores both values without checks. A null target passes construction and only fails later,
     * when a callback's Kotlin null check or first use of target runs.
     */
    public DelegatingCallback(java.lang.Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Handles a result posted through the fragment result API. The request key is only
     * null-checked and never compared, so the listener must be registered under the key it is
     * meant to answer.
     */
    @Override
    public final void onFragmentResult(java.lang.String requestKey, android.os.Bundle result) {
        switch (kind) {
            case 12:
            {
                final CoinsCenterActivity activity = ((CoinsCenterActivity) target);
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(requestKey, "<anonymous parameter 0>");
                // A missing value_claimed entry reads as 0, and that 0 still flows into the view
                // model and the reward dialog.
                int val = result.getInt("value_claimed", 0);
                // The same claimed amount goes to all three calls, in this order: set the reward
                // coins, refresh the coin count, then show the dialog.
                activity.getViewModel().setRewardCoins(val, 21);
                activity.getViewModel().refreshCoins(val);
                activity.showRewardDialog(val, 500);
                return;
            }
            case 13:
            {
                CustomizeGravityAbActivity activity = ((CustomizeGravityAbActivity) target);
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(requestKey, "<anonymous parameter 0>");
                // Only -1, the value of Activity.RESULT_OK, triggers a reward. The default of 0
                // for a missing key does nothing.
                int result_code = result.getInt("free_result_code", 0);
                if (result_code == -1) {
                    // Charge pages and gravity pages show different rewards, and only the gravity
                    // path logs a set-click analytics event.
                    if (activity.isChargePage()) {
                        activity.showChargeUnlockReward();
                    } else {
                        activity.showGravityUnlockReward();
                        Analytics.logSetClick(activity.getViewModel().getWallpaperKey(), "wallpaper", activity.getSourceType(), "live_wallpaper");
                    }
                }
                return;
            }
            case 14:
            {
                CustomizeLiveActivity activity = ((CustomizeLiveActivity) target);
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(requestKey, "<anonymous parameter 0>");
                java.lang.String string = result.getString("rate_as_result");
                // The hash comparison is a cheap pre-check before equals. A null or different
                // string leaves the activity untouched.
                if (string != null && string.hashCode() == -1884845558 && string.equals("rate_set_wallpaper_success")) {
                    // followType falls back to an empty string when the key is absent, so the
                    // non-null check that follows holds whenever the key is missing.
                    java.lang.String followType = result.getString("rate_follow_type", "");
                    Intrinsics.checkNotNullExpressionValue(followType, "followType");
                    activity.openSetSuccessPage("unlock", followType, "wallpaper");
                }
                return;
            }
            case 15:
            {
                WallpaperDetailActivity activity = ((WallpaperDetailActivity) target);
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(requestKey, "<anonymous parameter 0>");
                java.lang.String string = result.getString("rate_as_result");
                // Same success test as the live customization case, but the detail page opens its
                // success screen through a two-argument call.
                if (string != null && string.hashCode() == -1884845558 && string.equals("rate_set_wallpaper_success")) {
                    java.lang.String followType = result.getString("rate_follow_type", "");
                    Intrinsics.checkNotNullExpressionValue(followType, "followType");
                    activity.openSetWallpaperSuccess("unlock", followType);
                }
                return;
            }
            case 17:
            {
                DiyPublishActivity activity = ((DiyPublishActivity) target);
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(requestKey, "<anonymous parameter 0>");
                java.lang.String name = result.getString("result_code");
                // A null or empty tag name is ignored entirely.
                if (!((name == null || name.length() == 0) ? true : false)) {
                    boolean add;
                    // At ten tags or more the name is refused with a toast showing the limit.
                    // Below ten, the name is added only if the tag set does not already hold it,
                    // so duplicates are dropped silently. Example: with 10 tags the toast shows
                    // and nothing changes; with 3 tags and a new name the set grows to 4.
                    if (((ActivityDiyPublishBinding) activity.getBinding()).tagLayout.getTagSize() >= 10) {
                        add = false;
                        java.lang.String tip = activity.getString(R.string.diy_publish_tag_toast, 10);
                        Intrinsics.checkNotNullExpressionValue(tip, "getString(R.string.diy_p…toast,MAX_TAG_COUNT_SIZE)");
                        UiHelpers.showToast(activity, tip);
                    } else {
                        TagShowLayout tagLayout = ((ActivityDiyPublishBinding) activity.getBinding()).tagLayout;
                        add = !tagLayout.getTagSet().contains(name);
                    }
                    if (add) {
                        TagShowLayout tagLayout = ((ActivityDiyPublishBinding) activity.getBinding()).tagLayout;
                        // Adding to the set alone does not redraw the layout, so refreshTags must
                        // follow for the new tag to appear.
                        tagLayout.getTagSet().add(name);
                        tagLayout.refreshTags();
                    }
                }
                return;
            }
            case 19:
            {
                HomeFragment fragment = ((HomeFragment) target);
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(requestKey, "<anonymous parameter 0>");
                // The action defaults to an empty string, which matches no case below and returns
                // without any effect.
                java.lang.String string = result.getString("result_home", "");
                if (string != null) {
                    // The switch compares the hash first and each case confirms with equals, which
                    // picks one of three actions: to_page, to_tab or banner_to_tab.
                    switch(string.hashCode()) {
                        case -1154752045:
                        {
                            if (string.equals("to_page")) {
                                // page_index defaults to 0, so a missing index selects the first
                                // home tab.
                                fragment.selectTab(result.getInt("page_index", 0));
                                return;
                            }
                            return;
                        }
                        case -868530223:
                        {
                            if (string.equals("to_tab")) {
                                // main_tab_index defaults to -1, and only indexes above 0 are
                                // applied, so tab 0 is never selected from here. The cast yields
                                // null when the host activity is not a MainActivity, and nothing
                                // happens then.
                                int index = result.getInt("main_tab_index", -1);
                                java.lang.Object context$iv = fragment.getActivity();
                                MainActivity mainActivity = (context$iv instanceof MainActivity ? ((MainActivity) context$iv) : null);
                                if (mainActivity != null && index > 0) {
                                    mainActivity.selectTab(index, false);
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        case 1497144388:
                        {
                            if (string.equals("banner_to_tab")) {
                                java.lang.String page = result.getString("page_key", "");
                                HomePagerAdapter homePagerAdapter = fragment.viewPagerAdapter;
                                // An unset adapter throws Kotlin's uninitialized-property
                                // exception instead of skipping the jump.
                                if (homePagerAdapter == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("viewPagerAdapter");
                                    throw null;
                                }
                                Intrinsics.checkNotNullExpressionValue(page, "page");
                                // Runs a linear search over the adapter's tabs for the first one
                                // whose page equals page_key, with an overflow guard on the int
                                // counter. Example: tabs with pages a, b and c and a page_key of b
                                // select index 1.
                                int i6 = 0;
                                for (java.lang.Object item$iv : homePagerAdapter.getTabs()) {
                                    int index2 = i6 + 1;
                                    if (i6 < 0) {
                                        throw new ArithmeticException("Index overflow has happened.");
                                    }
                                    HomeTab it = ((HomeTab) item$iv);
                                    if (Intrinsics.areEqual(it.getPage(), page)) {
                                        fragment.selectTab(i6);
                                        return;
                                    }
                                    i6 = index2;
                                }
                                // When no tab matches, -1 is passed to selectTab as is.
                                fragment.selectTab(-1);
                                return;
                            }
                            return;
                        }
                    }
                    return;
                }
                return;
            }
            default:
            {
                // Every kind without its own case treats target as an EditProfileTagActivity.
                EditProfileTagActivity activity = ((EditProfileTagActivity) target);
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(requestKey, "<anonymous parameter 0>");
                java.lang.String name = result.getString("result_code");
                // Empty or missing names are dropped, and a name is added only when isTagAvailable
                // accepts it.
                if ((name == null || name.length() == 0) ? true : false) {
                    return;
                }
                if (!activity.isTagAvailable(name)) {
                    return;
                }
                activity.addTag(name);
                return;
            }
        }
    }

    /**
     * Receives results from activity-result launchers, where the result is an ActivityResult or a
     * Uri depending on kind.
     */
    @Override
    public final void onActivityResult(java.lang.Object result) {
        switch (kind) {
            case 1:
            {
                // Kind 1 wraps an arbitrary function: the ActivityResult is handed to it
                // unchanged, and its return value is discarded.
                Function1 tmp0 = ((Function1) target);
                ActivityResult activityResult = ((ActivityResult) result);
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(activityResult);
                return;
            }
            case 18:
            {
                DiyGetImageBridge this_apply = (DiyGetImageBridge) target;
                Uri uri = ((Uri) result);
                Intrinsics.checkNotNullParameter(this_apply, "this$0");
                // A null Uri, which a content picker delivers when nothing was chosen, ends the
                // call without starting any work.
                if (uri == null) {
                    return;
                }
                // The album work runs as a coroutine on the bridge's scope, with errors routed to
                // CoroutineErrorHandler.
                AdUtils.launchJob(this_apply.scope, CoroutineErrorHandler.INSTANCE, new AlbumResultCoroutine(this_apply, uri));
                return;
            }
            default:
            {
                // Every other kind treats target as a UserProfileActivity receiving the result of
                // a profile edit.
                UserProfileActivity this$0 = ((UserProfileActivity) target);
                ActivityResult activityResult = ((ActivityResult) result);
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Only a RESULT_OK result is used. A null result or any other code leaves the
                // profile unchanged.
                if (activityResult == null || activityResult.getResultCode() != -1) {
                    return;
                }
                Intent data$iv = activityResult.getData();
                if (data$iv != null) {
                    // A missing birthday becomes an empty string, and a missing scope type
                    // defaults to 1.
                    java.lang.String it = data$iv.getStringExtra("user_last_birthday");
                    if (it == null) {
                        it = "";
                    }
                    int scopeType = data$iv.getIntExtra("user_last_scope_type", 1);
                    // The adapter entry at position 5 is updated first for the visible list. Then
                    // the view model's profile receives both the birthday and its visibility
                    // before onProfileChanged runs, so that call sees both new values.
                    this$0.getProfileAdapter().update(5, it);
                    UserProfileViewModel viewModel = this$0.getViewModel();
                    viewModel.profile.setBirthday(it);
                    viewModel.profile.setBirthdayPublic(scopeType);
                    viewModel.onProfileChanged();
                    return;
                }
                return;
            }
        }
    }

    /**
     * Reads each remaining cursor row as an id in column 0 and a key in column 1, and records the
     * pair on the database as a message-too-old error. It always returns null.
     */
    @Override
    public final java.lang.Object apply(java.lang.Object input) {
        LocalDatabase this$0 = ((LocalDatabase) target);
        Cursor cursor = ((Cursor) input);
        Objects.requireNonNull(this$0);
        while (cursor.moveToNext()) {
            int id = cursor.getInt(0);
            java.lang.String pk = cursor.getString(1);
            this$0.record(id, ErrorCode.Kind.MESSAGE_TOO_OLD, pk);
        }
        return null;
    }

    /**
     * Builds the custom view for the tab at the given position each time the mediator attaches a
     * tab.
     */
    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        switch (kind) {
            case 16:
            {
                EmojiPickerFragment fragment = ((EmojiPickerFragment) target);
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                LayoutInflater layoutInflater = fragment.getLayoutInflater();
                ViewBinding fragmentDiyEmojiBinding = fragment.getBinding();
                // The fragment's binding must exist while tabs are configured; a null binding
                // throws here.
                Intrinsics.checkNotNull(fragmentDiyEmojiBinding);
                // The view is inflated with attachToRoot set to false because the tab takes the
                // view through setCustomView.
                View view = layoutInflater.inflate(R.layout.item_diy_emoji_tab, ((FragmentDiyEmojiBinding) fragmentDiyEmojiBinding).tabContainer, false);
                FrameLayout root = (FrameLayout) view;
                AppCompatImageView ivContent = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ivContent);
                // A layout without the ivContent child fails fast, with the resource name in the
                // message.
                if (ivContent == null) {
                    java.lang.String resourceName = view.getResources().getResourceName(R.id.ivContent);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
                List<DiyEmojiGroup> list = fragment.getViewModel().getEmojiGroups().getValue();
                // If the group list has not loaded yet, or the entry at that position is null, the
                // tab gets a null custom view instead of an empty frame.
                DiyEmojiGroup group = list == null ? null : list.get(position);
                if (group == null) {
                    root = null;
                } else {
                    ivContent.setImageBitmap(group.getTabBitmap());
                }
                tab.setCustomView(root);
                return;
            }
            default:
            {
                // Any kind other than 16 builds a puzzle store tab.
                PuzzleStoreDialogFragment fragment = ((PuzzleStoreDialogFragment) target);
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                View view = fragment.getLayoutInflater().inflate(R.layout.item_puzzle_store_tab, fragment.getBinding().tabLayout, false);
                // missingId tracks which child lookup failed, so the shared throw below names the
                // right view.
                int missingId = R.id.iv_tab_action;
                AppCompatImageView ivTabAction = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_tab_action);
                if (ivTabAction != null) {
                    LinearLayout root = (LinearLayout) view;
                    AppCompatTextView tvTabText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_tab_text);
                    if (tvTabText != null) {
                        // Position 0 gets the hint icon and text and starts selected. Every other
                        // position gets the live icon and text and starts unselected.
                        if (position == 0) {
                            ivTabAction.setImageResource(R.drawable.ic_puzzle_scene_src_hint);
                            tvTabText.setText(fragment.getString(R.string.puzzle_store_tab_hint_text));
                            Intrinsics.checkNotNullExpressionValue(root, "tabBinding.llTabView");
                            fragment.setTabSelected(root, tvTabText, true);
                        } else {
                            ivTabAction.setImageResource(R.drawable.ic_puzzle_scene_src_live);
                            tvTabText.setText(fragment.getString(R.string.puzzle_store_tab_life_text));
                            Intrinsics.checkNotNullExpressionValue(root, "tabBinding.llTabView");
                            fragment.setTabSelected(root, tvTabText, false);
                        }
                        Intrinsics.checkNotNullExpressionValue(root, "tabBinding.root");
                        tab.setCustomView(root);
                        return;
                    }
                    missingId = R.id.tv_tab_text;
                }
                // Reached only when one of the two required children is absent from the inflated
                // layout.
                java.lang.String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
    }

    /**
     * Called once for each registered listener. Kinds 5 and 6 forward player state to a player
     * listener, and every other kind sends a keys-loaded event to a DRM listener without using
     * target.
     */
    @Override
    public final void invoke(java.lang.Object listener) {
        switch (kind) {
            case 5:
            {
                PlaybackState this_apply = ((PlaybackState) target);
                ((Player.Listener) listener).onPlaybackSuppressionReasonChanged(this_apply.suppressionReason);
                return;
            }
            case 6:
            {
                MediaMetadata mediaMetadata$iv = ((MediaMetadata) target);
                ((Player.Listener) listener).onMediaMetadataChanged(mediaMetadata$iv);
                return;
            }
            default:
            {
                ((DrmEventListener) listener).onDrmKeysLoaded();
                return;
            }
        }
    }

    /**
     * Builds a tensor registry from the weights file, then loads each rule in the list held in
     * target against it. Any failure before the registry exists means no rule is loaded.
     */
    @Override
    public final void loadFromFile(File file) {
        List<SlaveRules.SlaveRule> list = ((List<SlaveRules.SlaveRule>) target);
        Intrinsics.checkNotNullParameter(list, "$slaves");
        Intrinsics.checkNotNullParameter(file, "file");
        // 文件格式：4 字节小端的头长度 + JSON 头（名称 -> 维度数组）+ 按名称排序依次存放的小端 float 数据
        HashMap<java.lang.String, Tensor> weights = null;
        // When the helper class is shielded, the whole parse is skipped, weights stays null, and
        // no rules load.
        if (!CrashShield.isShielded(AwaitHelper.class)) {
            try {
                InputStream fis = new FileInputStream(file);
                DataInputStream dis = new DataInputStream(fis);
                int size;
                byte[] array;
                try {
                    // The buffer is sized from available() and filled with readFully. The finally
                    // block closes the stream even if reading throws.
                    size = fis.available();
                    array = new byte[size];
                    dis.readFully(array);
                } finally {
                    dis.close();
                }
                // A file shorter than the four length bytes yields no weights.
                if (size >= 4) {
                    ByteBuffer bb = ByteBuffer.wrap(array, 0, 4);
                    bb.order(ByteOrder.LITTLE_ENDIAN);
                    int headerLength = bb.getInt();
                    // startOffset is the first byte after the header, and it moves past each data
                    // block as the blocks are read.
                    int startOffset = headerLength + 4;
                    // A negative header length, or one that reaches past the end of the file, is
                    // rejected. Example: a 100-byte file with a header length of 40 holds the JSON
                    // in bytes 4 to 43, and its data starts at byte 44.
                    if (headerLength >= 0 && headerLength <= size - 4) {
                        java.lang.String json = new java.lang.String(array, 4, headerLength, Charsets.UTF_8);
                        JSONObject obj = new JSONObject(json);
                        JSONArray names = obj.names();
                        int nameCount = names.length();
                        java.lang.String[] sortedNames = new java.lang.String[nameCount];
                        for (int index = 0; index < nameCount; index++) {
                            sortedNames[index] = names.getString(index);
                        }
                        // The names are sorted because the data blocks are stored in sorted name
                        // order, not in the JSON's key order.
                        if (nameCount > 1) {
                            Arrays.sort(sortedNames);
                        }
                        HashMap<java.lang.String, Tensor> entries = new HashMap<>();
                        // 任一数据块超出文件长度时，整个结果作废
                        boolean complete = true;
                        for (java.lang.String name : sortedNames) {
                            if (name == null) {
                                continue;
                            }
                            JSONArray dims = obj.getJSONArray(name);
                            int length = dims.length();
                            int[] sizes = new int[length];
                            long totalCount = 1;
                            boolean fits = true;
                            // Multiplies the dimensions into a long element count. It stops on any
                            // negative size, or as soon as count times 4 bytes would exceed the
                            // bytes left. Example: dims of [2, 3] give 6 floats, which need 24
                            // bytes after startOffset.
                            for (int index = 0; index < length; index++) {
                                sizes[index] = dims.getInt(index);
                                if (sizes[index] < 0) {
                                    fits = false;
                                    break;
                                }
                                totalCount *= sizes[index];
                                if (totalCount * 4 > (long) size - startOffset) {
                                    fits = false;
                                    break;
                                }
                            }
                            // One oversized or negative block ends the loop, and complete stays
                            // false, so no partial map is returned.
                            if (!fits) {
                                complete = false;
                                break;
                            }
                            // The narrowing cast stays within int range because the count has
                            // already been bounded by the remaining bytes divided by 4.
                            int localCount = (int) totalCount;
                            int end = startOffset + localCount * 4;
                            ByteBuffer block = ByteBuffer.wrap(array, startOffset, localCount * 4);
                            block.order(ByteOrder.LITTLE_ENDIAN);
                            Tensor tensor = new Tensor(sizes);
                            // Copies the block's floats, decoded as little-endian, into the
                            // tensor's array. That array must hold at least localCount floats, or
                            // the get throws.
                            block.asFloatBuffer().get(tensor.values, 0, localCount);
                            entries.put(name, tensor);
                            startOffset = end;
                        }
                        if (complete) {
                            weights = entries;
                        }
                    }
                }
            } catch (java.lang.Exception ignored) {
            } catch (java.lang.Throwable t$iv) {
                // Only throwables that are not Exceptions, such as Errors, reach this report.
                // Ordinary exceptions like malformed JSON or I/O failures are caught above and
                // just leave weights null.
                CrashShield.reportCrash(t$iv, AwaitHelper.class);
            }
        }
        // Renames the weight keys through the registry's alias table. Names without an alias keep
        // their own key.
        HashMap aliased = null;
        if (weights != null) {
            aliased = new HashMap();
            Map aliases;
            // If the alias table is shielded or fails to load, aliases is null and every key is
            // kept as is.
            if (!CrashShield.isShielded(TensorRegistry.class)) {
                try {
                    aliases = TensorRegistry.ALIASES;
                } catch (java.lang.Throwable t$iv) {
                    CrashShield.reportCrash(t$iv, TensorRegistry.class);
                    aliases = null;
                }
            } else {
                aliases = null;
            }
            for (Map.Entry<java.lang.String, Tensor> entry : weights.entrySet()) {
                java.lang.String newKey = entry.getKey();
                if (aliases != null && aliases.containsKey(entry.getKey())) {
                    newKey = (java.lang.String) aliases.get(entry.getKey());
                    // An alias that maps to null discards the whole map, so no registry is built.
                    if (newKey == null) {
                        aliased = null;
                        break;
                    }
                }
                aliased.put(newKey, entry.getValue());
            }
        }
        TensorRegistry registry = null;
        if (aliased != null) {
            try {
                // Any exception from the registry constructor leaves registry null, and the rule
                // loop below is then skipped.
                registry = new TensorRegistry(aliased, null);
            } catch (Exception unused) {
            }
        }
        if (registry != null) {
            for (SlaveRules.SlaveRule rule : list) {
                // The cache file name joins the rule name, the version and a _rule suffix, so a
                // new version gets a fresh file. Example: name blur and version 3 give
                // blur_3_rule.
                java.lang.String name = rule.name + '_' + rule.version + "_rule";
                java.lang.String url = rule.url;
                DownloadTask.Callback callback = new RuleCallback(rule, registry, 1);
                File cacheFile = new File(AwaitHelper.getCacheDir(), name);
                // Downloads only when a URL exists and no cached file is present, and the download
                // task gets the same callback to load the file when done. Otherwise the callback
                // runs directly on the cache path.
                if (url != null && !cacheFile.exists()) {
                    new DownloadTask(url, cacheFile, callback).execute(new java.lang.String[0]);
                    continue;
                }
                callback.loadFromFile(cacheFile);
            }
        }
    }

    @Override
    public final void register(Observer observer) {
        // The registry's lock makes adding the observer to its listener list and registering it
        // with its source happen together.
        Registry this_apply = ((Registry) target);
        synchronized (this_apply) {
            // Observers are kept in listeners only when the source is a Subject, but they are
            // registered with the source in every case.
            if (this_apply.source instanceof Subject) {
                this_apply.listeners.add(observer);
            }
            this_apply.source.register(observer);
        }
    }

    /** Kind 20: MeFragment's pull to refresh reloads its list. */
    @Override
    public final void onRefresh() {
        ((MeFragment) target).getViewModel().refresh();
    }

    @Override
    public final long scale(long value) {
        // Delegates the scaling to the Curve held in target, without using kind.
        return ((Curve) target).map(value);
    }

    @Override
    public final java.lang.Object execute() {
        // Runs the Query held in target and returns its result unchanged.
        return ((Query) target).run();
    }
}
