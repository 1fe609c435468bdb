/* Stand-in for a library-internal type (transport runtime: synchronization guard) that R8 merged callbacks of into the app's dispatchers.
 * Only the members those cases touch. */
package app.sync;

public final class SyncGuard {
    public interface Section { Object execute(); }
}
