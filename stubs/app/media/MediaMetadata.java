/* Stand-in for a library-internal type (ExoPlayer media metadata) that R8 merged callbacks of into the app's dispatchers.
 * Only the members those cases touch. */
package app.media;

public final class MediaMetadata {}
