/*
 * Binds an item_user_profile_group card and the RecyclerView inside it. inflate creates the view
 * detached, adds it to the parent on request and passes it to bind. bind looks up recycler_list
 * below the root and throws through missing when it is absent. Otherwise it casts the root to
 * CardView for the constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the item_user_profile_group layout. */
public final class ItemUserProfileGroupBinding implements ViewBinding {
    @NonNull private final CardView rootView;

    @NonNull public final RecyclerView recyclerList;

    public ItemUserProfileGroupBinding(
            @NonNull CardView rootView,
            @NonNull RecyclerView recyclerList) {
        this.rootView = rootView;
        this.recyclerList = recyclerList;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemUserProfileGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemUserProfileGroupBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach false lets the inflater apply the parent's layout params,
        // while the returned view stays the card root that bind casts.
        View root = inflater.inflate(R.layout.item_user_profile_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemUserProfileGroupBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.recycler_list;
        // The lookup searches the root's descendants but not the root, so the RecyclerView must be
        // nested inside the card.
        RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
        if (recyclerList == null) {
            return missing(rootView, id);
        }
        return new ItemUserProfileGroupBinding((CardView) rootView, recyclerList);
    }

    /**
     * Always throws a NullPointerException whose message gives the resource name, ending in
     * id/recycler_list; the return type only allows return missing(...) in bind.
     */
    private static ItemUserProfileGroupBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
