/* Stand-in for a library-internal type (Firebase components: an event subscriber) that R8 merged callbacks of into the app's dispatchers.
 * Only the members those cases touch. */
package app.observe;

public interface Observer {}
