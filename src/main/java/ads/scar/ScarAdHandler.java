/*
 * Abstract base for SCAR ad loaders. It keeps the error handler given at construction; the show
 * loader, a concurrent handler map and a signal collector are public fields assigned elsewhere.
 */
package ads.scar;

import java.util.concurrent.ConcurrentHashMap;

import request.ShowableAd;
import signals.SignalCollector;

public abstract class ScarAdHandler implements ScarAdLoader {
    public AdErrorHandler errorHandler;
    /**
     * Starts null; ActivityShowTask calls show on it, so it must be assigned before such a task
     * runs.
     */
    public ShowableAd loader;
    public ConcurrentHashMap handlers = new ConcurrentHashMap<>();
    public SignalCollector signals;

    public ScarAdHandler(AdErrorHandler adErrorHandler) {
        this.errorHandler = adErrorHandler;
    }
}
