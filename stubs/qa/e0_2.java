/* Stand-in for a library-internal class that R8 merged callbacks of into the app's dispatchers (Firebase messaging: topic operation).
 * Compile-only members that those cases touch; no app path reaches them. */
package qa;

public final class e0_2 {
    public final String c;
    public e0_2(String operation, String topic) { this.c = operation + "!" + topic; }
}
