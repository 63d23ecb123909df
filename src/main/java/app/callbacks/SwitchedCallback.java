/*
 * Zero-argument callback chosen by kind. Kind 0 sends OpenTests to a Function1 target and returns
 * Unit, 1 dispatches a back press through a BackPressHost, and any other value delegates to nq0.g.
 * Kind 1 and the default case return the delegate's result unchanged.
 */
package app.callbacks;

import app.ui.util.BackPressHost;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.userprofile.ProfileActionsFragment;
import yads.nq0;

public final class SwitchedCallback implements Function0 {
    public final int kind;
    public final Object target;
    public SwitchedCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
    @Override public final Object invoke() {
        switch (kind) {
            case 0:
                ((Function1) target).invoke(ProfileActionsFragment.Action.OpenTests.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                return BackPressHost.dispatchBackPress((BackPressHost) target);
            default:
                return nq0.g((nq0) target);
        }
    }
}
