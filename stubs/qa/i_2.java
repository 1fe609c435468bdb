/* Stand-in for a library-internal class that R8 merged callbacks of into the app's dispatchers (Firebase messaging: executors).
 * Compile-only members that those cases touch; no app path reaches them. */
package qa;

import java.util.concurrent.Executor;

public final class i_2 {
    public static final Executor b = Runnable::run;
}
