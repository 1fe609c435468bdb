/*
 * Reports what a renderer can handle: format support and mixed-MIME adaptation as integer codes,
 * plus a name.
 */
package media.renderer;

public interface RendererCapabilities {
   int supportsFormat(Format format) throws PlaybackException;

   String getName();

   int supportsMixedMimeTypeAdaptation() throws PlaybackException;
}
