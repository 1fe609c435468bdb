package v3;

import app.ads.f_2;

/** Stand-in for the Facebook SDK's purchase-history query task, under the name the compiler gave it: queries nothing. */
public final class g0_2 implements Runnable {
    public g0_2(f_2 wrapper, Object logger, int kind) {}

    @Override
    public void run() {}
}
