/*
 * Runnable that calls show on the owning handler's loader with the captured activity, so whatever
 * executes it decides when and on which thread the show happens.
 */
package ads.scar;

import android.app.Activity;

public final class ActivityShowTask implements Runnable {
    public final Activity activity;
    public final ScarAdHandler owner;

    public ActivityShowTask(ScarAdHandler scarAdHandler, Activity activity2) {
        this.owner = scarAdHandler;
        this.activity = activity2;
    }

    @Override
    public final void run() {
        // Reads owner.loader at run time, not at construction, so that field must be set before
        // this task runs or the call throws.
        this.owner.loader.show(this.activity);
    }
}
