/*
 * Routes dialog cancel events to an action chosen by an integer kind, which is fixed when the
 * listener is built. The eight shared instances each carry one kind. Only kind 1 has a visible
 * effect: it runs the optional on-destroyed callback held by the CustomizeFreeFragment companion.
 * Every other branch only loads a companion object and returns.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import dialog.BirthdayDialogFragment;
import app.customize.viewmodel.CustomizeFreeFragment;
import app.dialog.ChargeGuideDialog;
import app.dialog.GeneralHintDialog;
import com.tallatro.wallpaper.ui.diy.publish.DiyCategoryDialog;
import ui.diy.DiyUnlockDialog;
import kotlin.Unit;
import puzzle.store.PuzzleStoreDialogFragment;
import kotlin.jvm.functions.Function0;

/**
 * Single dispatcher for dialog cancellation callbacks.
 */
public final class CancelDispatcher implements DialogInterface.OnCancelListener {
    /**
     * Each shared instance fixes one kind from 0 to 7; INSTANCE_7 has no case of its own and takes
     * the default branch.
     */
    public static final CancelDispatcher INSTANCE_0 = new CancelDispatcher(0);
    public static final CancelDispatcher INSTANCE_1 = new CancelDispatcher(1);
    public static final CancelDispatcher INSTANCE_2 = new CancelDispatcher(2);
    public static final CancelDispatcher INSTANCE_3 = new CancelDispatcher(3);
    public static final CancelDispatcher INSTANCE_4 = new CancelDispatcher(4);
    public static final CancelDispatcher INSTANCE_5 = new CancelDispatcher(5);
    public static final CancelDispatcher INSTANCE_6 = new CancelDispatcher(6);
    public static final CancelDispatcher INSTANCE_7 = new CancelDispatcher(7);
    /**
     * Chooses the branch in onCancel and cannot change after construction.
     */
    public final int kind;

    public CancelDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        switch (kind) {
            case 0: {
                CoinRewardDialog.Companion companion = CoinRewardDialog.Companion;
                return;
            }
            case 1: {
                // The callback is nullable and is read at cancel time, so a callback set after
                // this listener was attached is still run.
                Function0<Unit> destroyedListener = CustomizeFreeFragment.Companion.getOnDestroyed();
                // With no callback set, cancelling does nothing.
                if (destroyedListener != null) {
                    destroyedListener.invoke();
                }
                return;
            }
            case 2: {
                ChargeGuideDialog.Companion companion = ChargeGuideDialog.Companion;
                return;
            }
            case 3: {
                GeneralHintDialog.Companion companion = GeneralHintDialog.Companion;
                return;
            }
            case 4: {
                DiyCategoryDialog.Companion companion = DiyCategoryDialog.Companion;
                return;
            }
            case 5: {
                DiyUnlockDialog.Companion companion = DiyUnlockDialog.Companion;
                return;
            }
            case 6: {
                PuzzleStoreDialogFragment.Companion companion = PuzzleStoreDialogFragment.Companion;
                return;
            }
            // Kind 7 and any value outside 0 to 6, including negatives, land here.
            default: {
                BirthdayDialogFragment.Companion companion = BirthdayDialogFragment.Companion;
                return;
            }
        }
    }
}
