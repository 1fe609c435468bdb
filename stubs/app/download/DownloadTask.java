/* Stand-in for a library-internal type (Facebook app events: model file download) that R8 merged callbacks of into the app's dispatchers.
 * Only the members those cases touch. */
package app.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public final class DownloadTask {
    public interface Callback { void loadFromFile(File file); }
    private final String url;
    private final File destination;
    private final Callback callback;

    public DownloadTask(String url, File destination, Callback callback) {
        this.url = url;
        this.destination = destination;
        this.callback = callback;
    }

    /** Downloads url into destination on a worker thread, then hands the file to the callback. */
    public void execute(String... unused) {
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(destination)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            } catch (Exception e) {
                return;
            }
            callback.loadFromFile(destination);
        }).start();
    }
}
