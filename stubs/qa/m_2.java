/* Stand-in for a library-internal class that R8 merged callbacks of into the app's dispatchers (Firebase messaging: service starter).
 * Compile-only members that those cases touch; no app path reaches them. */
package qa;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class m_2 {
    public static Task<Integer> a(Context context, Intent intent) { return Tasks.forResult(-1); }
}
