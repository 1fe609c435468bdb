/*
 * Copies each value from a ValueAnimator, as text, into the balance view of the
 * ContinuousCheckInFragment given to the constructor. Frames that arrive while that fragment is
 * not added are skipped.
 */
package app.observe;

import android.animation.ValueAnimator;

public final class BalanceUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ContinuousCheckInFragment fragment;

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        ContinuousCheckInFragment fragment = this.fragment;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
        // While isAdded() is false the frame is dropped, so the balance text keeps the last value
        // written.
        if (fragment.isAdded()) {
            ContinuousCheckInFragment.Companion companion = ContinuousCheckInFragment.Companion;
            fragment.getBinding().balanceView.setBalanceText(animator.getAnimatedValue().toString());
        }
    }

    public BalanceUpdateListener(ContinuousCheckInFragment fragment) {
        this.fragment = fragment;
    }
}
