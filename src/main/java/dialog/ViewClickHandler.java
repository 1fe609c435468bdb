/*
 * One click listener class for several dialogs and views, switched by kind on a single owner
 * object. Kind 0 joins the birthday dialog's month and day picks into a text, posts it as a
 * fragment result and then dismisses the dialog. Kinds 1 and 2 forward the click to an optional
 * callback held by a custom view: the action view's button listener with its current state, or the
 * status page's retry listener. Any other kind only dismisses a push-wallpaper dialog.
 */
package dialog;

import android.os.Bundle;
import android.view.View;

import com.tallatro.wallpaper.ui.views.ActionTextStateView;
import com.tallatro.wallpaper.ui.views.StatusPageView;

import app.pushdialog.PushWallpaperDialog;
import kotlin.jvm.functions.Function1;
import app.ads.AppUtils;

public final class ViewClickHandler implements View.OnClickListener {
    /**
     * Fixes the cast applied to owner; passing an owner of the wrong type for the kind fails with
     * a ClassCastException on click.
     */
    public final int kind;
    public final Object owner;

    public ViewClickHandler(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
            BirthdayDialogFragment birthdayDialogFragment = (BirthdayDialogFragment) owner;
            BirthdayDialogFragment.Companion companion = BirthdayDialogFragment.Companion;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(birthdayDialogFragment, "this$0");
            Object selectedItemData = birthdayDialogFragment.getBinding().monthPicker.getSelectedItemData();
            // Picker data of any other type, including null, is treated as missing instead of
            // failing.
            String str = selectedItemData instanceof String ? (String) selectedItemData : null;
            Object selectedItemData2 = birthdayDialogFragment.getBinding().dayPicker.getSelectedItemData();
            Integer num = selectedItemData2 instanceof Integer ? (Integer) selectedItemData2 : null;
            String num2 = num == null ? null : num.toString();
            StringBuilder sb = new StringBuilder();
            // Missing parts become empty strings: month M with day 7 gives "M/7", a missing month
            // gives "/7", and both missing give "/".
            if (str == null) {
                str = "";
            }
            sb.append(str);
            sb.append("/");
            if (num2 == null) {
                num2 = "";
            }
            sb.append(num2);
            Bundle bundle = new Bundle();
            bundle.putString("result_choose_text", sb.toString());
            // The listener registered for "request_choose_code" receives the text under
            // "result_choose_text". It is posted before the dismiss so the dialog is still
            // attached when the result is set.
            AppUtils.setFragmentResult(birthdayDialogFragment, "request_choose_code", bundle);
            AppUtils.dismissDialogSafely(birthdayDialogFragment);
            return;
            case 1:
            ActionTextStateView actionTextStateView = (ActionTextStateView) owner;
            int i = ActionTextStateView.DEFAULT_ICON_SIZE;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(actionTextStateView, "this$0");
            Function1 function1 = actionTextStateView.buttonClickListener;
            // A click with no listener set does nothing.
            if (function1 != null) {
                function1.invoke(actionTextStateView.getCurrentBavState());
            }
            return;
            case 2:
            StatusPageView statusPageView = (StatusPageView) owner;
            int i2 = StatusPageView.DEFAULT_STATE;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(statusPageView, "this$0");
            kotlin.jvm.functions.Function0<kotlin.Unit> function0 = statusPageView.retryListener;
            // The retry click does nothing until a retry listener is assigned.
            if (function0 != null) {
                function0.invoke();
            }
            return;
            default:
            PushWallpaperDialog pushWallpaperDialog = (PushWallpaperDialog) owner;
            PushWallpaperDialog.Companion companion2 = PushWallpaperDialog.companion;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pushWallpaperDialog, "this$0");
            // Dismisses without posting any result.
            AppUtils.dismissDialogSafely(pushWallpaperDialog);
        }
    }
}
