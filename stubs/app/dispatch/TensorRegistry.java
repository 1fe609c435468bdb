/* Stand-in for a library-internal type (Facebook app events: model weights by name) that R8 merged callbacks of into the app's dispatchers.
 * Only the members those cases touch. */
package app.dispatch;

import java.util.HashMap;
import java.util.Map;

public final class TensorRegistry {
    public static final Map<String, String> ALIASES = new HashMap<>();
    public final Map<String, Tensor> weights;

    public TensorRegistry(Map<String, Tensor> weights, Object unused) { this.weights = weights; }
}
