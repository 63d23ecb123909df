/*
 * Zero-argument callback chosen by kind. Kind 0 sends OpenAlbums to a Function1 target, 1 runs a
 * guarded login report on an AuthorizationViewModel, and any other value delegates to nq0.f0.
 */
package app.callbacks;

import auth.AuthEvent;
import authorization3.AuthorizationViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.userprofile.ProfileActionsFragment;
import yads.nq0;

public final class LoginCheckRunner implements Function0 {
    public final int kind;
    public final Object target;
    public LoginCheckRunner(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
    @Override public final Object invoke() {
        switch (kind) {
            case 0:
                ((Function1) target).invoke(ProfileActionsFragment.Action.OpenAlbums.INSTANCE);
                return Unit.INSTANCE;
            case 1: {
                AuthorizationViewModel viewModel = (AuthorizationViewModel) target;
                // LOGIN is reported and loginPending cleared only while inProgress holds false.
                // While a request is in progress the call does nothing and the pending flag keeps
                // its value. The Boolean is unboxed, so inProgress must hold a non-null value.
                if (!(Boolean) viewModel.inProgress.getValue()) {
                    viewModel.reportEvent(AuthEvent.LOGIN);
                    viewModel.state.loginPending.set(false);
                }
                return Unit.INSTANCE;
            }
            default:
                return nq0.f0((nq0) target);
        }
    }
}
