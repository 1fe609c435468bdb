/* Stand-in for a library-internal type (Firebase components: a lazily bound event source) that R8 merged callbacks of into the app's dispatchers.
 * Only the members those cases touch. */
package app.registry;

import java.util.HashSet;
import java.util.Set;

import app.observe.Observable;
import app.observe.Observer;

public final class Registry {
    public final Set<Observer> listeners = new HashSet<>();
    public Observable source;
}
