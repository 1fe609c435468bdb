/*
 * Abstract entry point for per-owner loaders. The static factory needs an owner that is both a
 * LifecycleOwner and a ViewModelStoreOwner, and the nested callbacks create a Loader for an id,
 * receive its finished data and react to a reset.
 */
package u0;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.LifecycleOwner;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public abstract class a_2 {

    @Deprecated
    public abstract void a(String prefix, FileDescriptor fd, PrintWriter writer, String[] args);

    @NonNull
    public static <T extends LifecycleOwner & ViewModelStoreOwner> a_2 b(@NonNull T owner) {
        // Builds a b_2 from the owner and that owner's ViewModelStore, read once at this call.
        return new b_2(owner, owner.getViewModelStore());
    }

    /**
     * onCreateLoader must not return null; data passed to onLoadFinished is not annotated and may
     * be null.
     */
    public interface a_3<D> {

        @NonNull
        androidx.loader.content.Loader<D> onCreateLoader(int id, @Nullable Bundle args);

        void onLoadFinished(@NonNull androidx.loader.content.Loader<D> loader, D data);

        void onLoaderReset(@NonNull androidx.loader.content.Loader<D> loader);
    }

}
