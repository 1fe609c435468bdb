/* Stand-in for a library-internal type (Firebase remote config: activation step) that R8 merged callbacks of into the app's dispatchers.
 * Only the members those cases touch. */
package tasks;

import java.util.List;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import remoteconfig.FetchState;
import remoteconfig.data.ConfigContainer;

public final class MergeContinuation implements Continuation<List<Task<?>>, Task<Boolean>> {
    private final Task<ConfigContainer> fetched;

    public MergeContinuation(FetchState state, Task<ConfigContainer> fetched, Task<ConfigContainer> activated) {
        this.fetched = fetched;
    }

    @Override
    public Task<Boolean> then(Task<List<Task<?>>> task) {
        return Tasks.forResult(fetched.isSuccessful() && fetched.getResult() != null);
    }
}
