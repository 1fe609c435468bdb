/* Stand-in for a library-internal class that R8 merged callbacks of into the app's dispatchers (OkHttp: call).
 * Compile-only members that those cases touch; no app path reaches them. */
package lj;

public interface e_2 {}
