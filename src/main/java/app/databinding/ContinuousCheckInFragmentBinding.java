/*
 * Binds the continuous_check_in_fragment layout to a FrameLayout root with fourteen required
 * descendants: several image views, three text views, two plain views, a RecyclerView and a
 * CoinsViewLayout. Both inflate overloads end in bind, which looks each view up beneath the root
 * in a fixed order and throws NullPointerException at the first absent id. The constructor then
 * receives all fourteen views, so a returned binding has every field set and callers can use them
 * without null checks.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallatro.wallpaper.ui.coins.CoinsViewLayout;
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the continuous_check_in_fragment layout. */
public final class ContinuousCheckInFragmentBinding implements ViewBinding {
    @NonNull private final FrameLayout rootView;

    @NonNull public final ImageView anim2IV;

    @NonNull public final ImageView anim3IV;

    @NonNull public final ImageView anim4IV;

    @NonNull public final ImageView anim5IV;

    @NonNull public final ImageView animIV;

    @NonNull public final ImageView closeIV;

    @NonNull public final TextView continuousCheckInCta;

    @NonNull public final TextView continuousCheckInDoneTV;

    @NonNull public final TextView continuousCheckInTitleTV;

    /**
     * Typed as plain View, like maskIV, so only View methods are available on it without a cast.
     */
    @NonNull public final View continuousCheckInView;

    @NonNull public final RecyclerView continuousCheckTasksRV;

    @NonNull public final CoinsViewLayout fakeCoinsEntryLayout;

    @NonNull public final ImageView lightIV;

    /**
     * Declared as View rather than ImageView, so image-specific calls need a cast to whatever the
     * layout actually holds.
     */
    @NonNull public final View maskIV;

    /**
     * Arguments are positional and many share the type ImageView or TextView, so a reordered call
     * still compiles but puts views into the wrong fields; bind passes them in field order.
     */
    public ContinuousCheckInFragmentBinding(
            @NonNull FrameLayout rootView,
            @NonNull ImageView anim2IV,
            @NonNull ImageView anim3IV,
            @NonNull ImageView anim4IV,
            @NonNull ImageView anim5IV,
            @NonNull ImageView animIV,
            @NonNull ImageView closeIV,
            @NonNull TextView continuousCheckInCta,
            @NonNull TextView continuousCheckInDoneTV,
            @NonNull TextView continuousCheckInTitleTV,
            @NonNull View continuousCheckInView,
            @NonNull RecyclerView continuousCheckTasksRV,
            @NonNull CoinsViewLayout fakeCoinsEntryLayout,
            @NonNull ImageView lightIV,
            @NonNull View maskIV) {
        this.rootView = rootView;
        this.anim2IV = anim2IV;
        this.anim3IV = anim3IV;
        this.anim4IV = anim4IV;
        this.anim5IV = anim5IV;
        this.animIV = animIV;
        this.closeIV = closeIV;
        this.continuousCheckInCta = continuousCheckInCta;
        this.continuousCheckInDoneTV = continuousCheckInDoneTV;
        this.continuousCheckInTitleTV = continuousCheckInTitleTV;
        this.continuousCheckInView = continuousCheckInView;
        this.continuousCheckTasksRV = continuousCheckTasksRV;
        this.fakeCoinsEntryLayout = fakeCoinsEntryLayout;
        this.lightIV = lightIV;
        this.maskIV = maskIV;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContinuousCheckInFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload with no parent and no attaching, for when the caller adds the root
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContinuousCheckInFragmentBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the parent only supplies layout params; with attachToParent
        // true the parent must be non-null, since addView is then called on it.
        View root = inflater.inflate(R.layout.continuous_check_in_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContinuousCheckInFragmentBinding bind(@NonNull View rootView) {
        // animIV is checked after anim2IV through anim5IV, not first, so if both anim3IV and
        // animIV are absent the exception names anim3IV; later ids are never looked up once one
        // fails.
        int id;
        id = R.id.anim2IV;
        ImageView anim2IV = ViewBindings.findChildViewById(rootView, id);
        if (anim2IV == null) {
            return missing(rootView, id);
        }
        id = R.id.anim3IV;
        ImageView anim3IV = ViewBindings.findChildViewById(rootView, id);
        if (anim3IV == null) {
            return missing(rootView, id);
        }
        id = R.id.anim4IV;
        ImageView anim4IV = ViewBindings.findChildViewById(rootView, id);
        if (anim4IV == null) {
            return missing(rootView, id);
        }
        id = R.id.anim5IV;
        ImageView anim5IV = ViewBindings.findChildViewById(rootView, id);
        if (anim5IV == null) {
            return missing(rootView, id);
        }
        id = R.id.animIV;
        ImageView animIV = ViewBindings.findChildViewById(rootView, id);
        if (animIV == null) {
            return missing(rootView, id);
        }
        id = R.id.closeIV;
        ImageView closeIV = ViewBindings.findChildViewById(rootView, id);
        if (closeIV == null) {
            return missing(rootView, id);
        }
        id = R.id.continuousCheckInCta;
        TextView continuousCheckInCta = ViewBindings.findChildViewById(rootView, id);
        if (continuousCheckInCta == null) {
            return missing(rootView, id);
        }
        id = R.id.continuousCheckInDoneTV;
        TextView continuousCheckInDoneTV = ViewBindings.findChildViewById(rootView, id);
        if (continuousCheckInDoneTV == null) {
            return missing(rootView, id);
        }
        id = R.id.continuousCheckInTitleTV;
        TextView continuousCheckInTitleTV = ViewBindings.findChildViewById(rootView, id);
        if (continuousCheckInTitleTV == null) {
            return missing(rootView, id);
        }
        id = R.id.continuousCheckInView;
        // Looked up as a plain View, so any view type with this id satisfies the check.
        View continuousCheckInView = ViewBindings.findChildViewById(rootView, id);
        if (continuousCheckInView == null) {
            return missing(rootView, id);
        }
        id = R.id.continuousCheckTasksRV;
        RecyclerView continuousCheckTasksRV = ViewBindings.findChildViewById(rootView, id);
        if (continuousCheckTasksRV == null) {
            return missing(rootView, id);
        }
        id = R.id.fakeCoinsEntryLayout;
        CoinsViewLayout fakeCoinsEntryLayout = ViewBindings.findChildViewById(rootView, id);
        if (fakeCoinsEntryLayout == null) {
            return missing(rootView, id);
        }
        id = R.id.lightIV;
        ImageView lightIV = ViewBindings.findChildViewById(rootView, id);
        if (lightIV == null) {
            return missing(rootView, id);
        }
        id = R.id.maskIV;
        View maskIV = ViewBindings.findChildViewById(rootView, id);
        if (maskIV == null) {
            return missing(rootView, id);
        }
        // The root must be a FrameLayout, the type getRoot returns, or this cast throws
        // ClassCastException after all fourteen lookups succeed.
        return new ContinuousCheckInFragmentBinding((FrameLayout) rootView, anim2IV, anim3IV, anim4IV, anim5IV, animIV, closeIV, continuousCheckInCta, continuousCheckInDoneTV, continuousCheckInTitleTV, continuousCheckInView, continuousCheckTasksRV, fakeCoinsEntryLayout, lightIV, maskIV);
    }

    /**
     * Always throws NullPointerException with the id's full resource name from getResourceName;
     * the return type only lets bind write return missing(...).
     */
    private static ContinuousCheckInFragmentBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
