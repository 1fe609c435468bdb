/* Stand-in for a library-internal type (ExoPlayer DRM session events) that R8 merged callbacks of into the app's dispatchers.
 * Only the members those cases touch. */
package app.drm;

public interface DrmEventListener {
    void onDrmKeysLoaded();
}
