/* Stand-in for a library-internal type (transport runtime: dropped-event reasons) that R8 merged callbacks of into the app's dispatchers.
 * Only the members those cases touch. */
package app.report;

public final class ErrorCode {
    public enum Kind { MESSAGE_TOO_OLD, MAX_RETRIES_REACHED, INVALID_PAYLOD }
}
