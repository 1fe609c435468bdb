/*
 * Binds the item_diy_emoji_text layout, a LinearLayout root with one required text view. bind
 * looks that view up by id and throws through missing if it is absent; otherwise it pairs it with
 * the cast root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the item_diy_emoji_text layout. */
public final class ItemDiyEmojiTextBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    @NonNull public final AppCompatTextView text;

    public ItemDiyEmojiTextBinding(
            @NonNull LinearLayout rootView,
            @NonNull AppCompatTextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDiyEmojiTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDiyEmojiTextBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false and calling addView afterwards keeps the inflated LinearLayout as the
        // value handed to bind, since inflate returns the parent when it attaches the view itself.
        View root = inflater.inflate(R.layout.item_diy_emoji_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDiyEmojiTextBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.text;
        // findChildViewById searches only the views below the root, so the root itself does not
        // match even if it carried this id.
        AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
        if (text == null) {
            return missing(rootView, id);
        }
        return new ItemDiyEmojiTextBinding((LinearLayout) rootView, text);
    }

    /**
     * The thrown message is the fixed prefix followed by the id's resource name.
     */
    private static ItemDiyEmojiTextBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
