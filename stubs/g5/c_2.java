/* Stand-in for a library-internal class that R8 merged callbacks of into the app's dispatchers (transport runtime: dropped-event reasons).
 * Compile-only members that those cases touch; no app path reaches them. */
package g5;

public final class c_2 {
    public enum a_2 { INVALID_PAYLOD, MAX_RETRIES_REACHED, MESSAGE_TOO_OLD }
}
