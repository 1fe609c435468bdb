/*
 * Binds the loading_fragment layout. inflate builds the view tree and passes it to bind, which
 * looks up the single message text view. bind then either returns a binding holding that view with
 * the LinearLayout root, or throws when the view is absent.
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

/** View binding for the loading_fragment layout. */
public final class LoadingFragmentBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    @NonNull public final AppCompatTextView messageTV;

    public LoadingFragmentBinding(
            @NonNull LinearLayout rootView,
            @NonNull AppCompatTextView messageTV) {
        this.rootView = rootView;
        this.messageTV = messageTV;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoadingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoadingFragmentBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params during inflation. Attaching is a separate
        // addView, so a null parent with attachToParent true fails there.
        View root = inflater.inflate(R.layout.loading_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoadingFragmentBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.messageTV;
        // Looked up beneath the root; if the id is not found, missing throws instead of returning
        // a binding with a null field.
        AppCompatTextView messageTV = ViewBindings.findChildViewById(rootView, id);
        if (messageTV == null) {
            return missing(rootView, id);
        }
        return new LoadingFragmentBinding((LinearLayout) rootView, messageTV);
    }

    /**
     * Throws NullPointerException whose message ends with the resource name of the missing id, so
     * the error says which view the layout lacks.
     */
    private static LoadingFragmentBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
