/* Stand-in for a library-internal type (Firebase remote config: fetch state) that R8 merged callbacks of into the app's dispatchers.
 * Only the members those cases touch. */
package remoteconfig;

import java.util.concurrent.Executor;
import java.util.function.Supplier;

import com.google.android.gms.tasks.Task;

import remoteconfig.data.ConfigContainer;

public final class FetchState {
    public Supplier<Task<ConfigContainer>> fetchedCache;
    public Supplier<Task<ConfigContainer>> activatedCache;
    public Executor executor;
}
