/* Stand-in for a library-internal class that R8 merged callbacks of into the app's dispatchers (Firebase messaging: result continuations).
 * Compile-only members that those cases touch; no app path reaches them. */
package v3;

import com.google.android.gms.tasks.Continuation;

public final class v_2 {
    @SuppressWarnings("rawtypes")
    public static final Continuation o = task -> task.getResult();
}
