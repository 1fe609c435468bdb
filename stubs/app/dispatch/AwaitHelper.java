/* Stand-in for a library-internal type (Facebook app events: model cache folder) that R8 merged callbacks of into the app's dispatchers.
 * Only the members those cases touch. */
package app.dispatch;

import java.io.File;

public final class AwaitHelper {
    public static File getCacheDir() { return new File(System.getProperty("java.io.tmpdir")); }
}
