/*
 * Binds the activity_settings layout: a LinearLayout root with a logout card, three recycler
 * lists, a social card with its own recycler, and a toolbar. bind looks the seven views up in this
 * order: card_logout, recycler_list1 to recycler_list3, snsCard, snsPagesRV, tool_bar. The first
 * one absent ends binding with a NullPointerException naming its id. The constructor also fills
 * toolbar and recyclerView from the same arguments, so each pair of names refers to one view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R;

/** View binding for the activity_settings layout. */
public final class SettingsBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    /**
     * From R.id.card_logout; the snake-case ids map to camelCase fields, while snsCard and
     * snsPagesRV keep their id names.
     */
    @NonNull public final CardView cardLogout;

    @NonNull public final RecyclerView recyclerList1;

    @NonNull public final RecyclerView recyclerList2;

    @NonNull public final RecyclerView recyclerList3;

    @NonNull public final CardView snsCard;

    @NonNull public final RecyclerView snsPagesRV;

    /**
     * From R.id.tool_bar.
     */
    @NonNull public final Toolbar toolBar;

    /** The same view as toolBar, under the name some callers use. */
    @NonNull public final Toolbar toolbar;

    /** The same view as snsPagesRV, under the name some callers use. */
    @NonNull public final RecyclerView recyclerView;

    public SettingsBinding(
            @NonNull LinearLayout rootView,
            @NonNull CardView cardLogout,
            @NonNull RecyclerView recyclerList1,
            @NonNull RecyclerView recyclerList2,
            @NonNull RecyclerView recyclerList3,
            @NonNull CardView snsCard,
            @NonNull RecyclerView snsPagesRV,
            @NonNull Toolbar toolBar) {
        this.rootView = rootView;
        this.cardLogout = cardLogout;
        this.recyclerList1 = recyclerList1;
        this.recyclerList2 = recyclerList2;
        this.recyclerList3 = recyclerList3;
        this.snsCard = snsCard;
        this.snsPagesRV = snsPagesRV;
        this.toolBar = toolBar;
        // Both aliases are final and copied from the constructor's own arguments, so they cannot
        // drift from toolBar and snsPagesRV after construction.
        this.toolbar = toolBar;
        this.recyclerView = snsPagesRV;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingsBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params here; the root is attached
        // separately below when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingsBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.card_logout;
        CardView cardLogout = ViewBindings.findChildViewById(rootView, id);
        if (cardLogout == null) {
            return missing(rootView, id);
        }
        id = R.id.recycler_list1;
        RecyclerView recyclerList1 = ViewBindings.findChildViewById(rootView, id);
        if (recyclerList1 == null) {
            return missing(rootView, id);
        }
        id = R.id.recycler_list2;
        RecyclerView recyclerList2 = ViewBindings.findChildViewById(rootView, id);
        if (recyclerList2 == null) {
            return missing(rootView, id);
        }
        id = R.id.recycler_list3;
        RecyclerView recyclerList3 = ViewBindings.findChildViewById(rootView, id);
        if (recyclerList3 == null) {
            return missing(rootView, id);
        }
        id = R.id.snsCard;
        CardView snsCard = ViewBindings.findChildViewById(rootView, id);
        if (snsCard == null) {
            return missing(rootView, id);
        }
        id = R.id.snsPagesRV;
        RecyclerView snsPagesRV = ViewBindings.findChildViewById(rootView, id);
        if (snsPagesRV == null) {
            return missing(rootView, id);
        }
        id = R.id.tool_bar;
        // Looked up last, so a layout missing both an earlier view and the toolbar reports the
        // earlier id.
        Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
        if (toolBar == null) {
            return missing(rootView, id);
        }
        // Throws ClassCastException if rootView is not a LinearLayout.
        return new SettingsBinding((LinearLayout) rootView, cardLogout, recyclerList1, recyclerList2, recyclerList3, snsCard, snsPagesRV, toolBar);
    }

    /**
     * Throws instead of returning, with the id's full resource name in the message; bind returns
     * its value only to satisfy the compiler.
     */
    private static SettingsBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
