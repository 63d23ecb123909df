/*
 * Zero-argument callback with three branches on variant: 0 and 1 call tq3.Y2 and tq3.O9 on the
 * stored tq3, and the default handles a refill click on a RefillDialogFragment. That branch
 * notifies the fragment, opens the refill screen with an analytics source taken from the
 * fragment's arguments, and then dismisses the dialog.
 */
package app.bridge;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.dialog.RefillDialogFragment;

import account.TransitionManager;

import yads.tq3;

public final class TqDispatchFunction implements Function0 {
    public final int variant;
    /**
     * A tq3 for variants 0 and 1 and a RefillDialogFragment otherwise; a mismatch throws
     * ClassCastException at invoke.
     */
    public final Object target;

    public TqDispatchFunction(int i, Object obj) {
        this.variant = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.variant;
        Object obj = this.target;
        switch (i) {
            case 0:
                return tq3.Y2((tq3) obj);
            case 1:
                return tq3.O9((tq3) obj);
            default:
                RefillDialogFragment refillDialogFragment = (RefillDialogFragment) obj;
                int initFlag = RefillDialogFragment.initFlag;
                FragmentActivity activity = refillDialogFragment.getActivity();
                // Without an attached activity the click handling and navigation are skipped, but
                // the dialog is still dismissed.
                if (activity != null) {
                    refillDialogFragment.onRefillClicked();
                    Bundle arguments = refillDialogFragment.getArguments();
                    // Missing arguments or a missing "refill_analytics_source" key pass null as
                    // the source.
                    TransitionManager.openRefillScreen(activity, arguments != null ? arguments.getString("refill_analytics_source") : null);
                }
                refillDialogFragment.dismiss();
                return Unit.INSTANCE;
        }
    }
}
