/* Stand-in for a library-internal type (Facebook app events: model rules) that R8 merged callbacks of into the app's dispatchers.
 * Only the members those cases touch. */
package app.dispatch;

public final class SlaveRules {
    public static final class SlaveRule {
        public String name;
        public int version;
        public String url;
    }
}
