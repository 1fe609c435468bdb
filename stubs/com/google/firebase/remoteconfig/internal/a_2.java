/* Stand-in for a library-internal type (Firebase remote config: activation result) that R8 merged callbacks of into the app's dispatchers.
 * Only the members those cases touch. */
package com.google.firebase.remoteconfig.internal;

public final class a_2 {
    public static final class a_3 {}
}
