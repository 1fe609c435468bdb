/* Stand-in for a library-internal type (transport runtime: event store) that R8 merged callbacks of into the app's dispatchers.
 * Only the members those cases touch. */
package app.store;

public class LocalDatabase {
    public interface Callback { Object apply(Object input); }
    public void record(long count, app.report.ErrorCode.Kind reason, String logSource) {}
}
