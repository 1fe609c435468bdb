/* Stand-in for a library-internal type (transport runtime: a store query) that R8 merged callbacks of into the app's dispatchers.
 * Only the members those cases touch. */
package app.store;

public interface Query {
    Object run();
}
