/* Stand-in for a library-internal type (Firebase remote config: a config container) that R8 merged callbacks of into the app's dispatchers.
 * Only the members those cases touch. */
package remoteconfig.data;

public final class ConfigContainer {}
