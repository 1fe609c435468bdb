/*
 * Callback that receives one ad error, typed by a bound on AdError so an implementation can accept
 * just one error subclass.
 */
package ads.scar;

public interface AdErrorHandler<T extends AdError> {
    void handleError(T baseAdError);
}
