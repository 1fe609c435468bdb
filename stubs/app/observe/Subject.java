/* Stand-in for a library-internal type (Firebase components: a deferred event source) that R8 merged callbacks of into the app's dispatchers.
 * Only the members those cases touch. */
package app.observe;

public interface Subject extends Observable {}
