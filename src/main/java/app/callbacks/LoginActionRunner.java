/*
 * Zero-argument callback whose kind picks the action. Kind 0 sends Close to a Function1 target, 1
 * reports a LOGIN event to an AuthorizationViewModel, 2 delegates to gf0.k, and any other value
 * delegates to nq0.B. Kinds 0 and 1 return Unit; the other two return whatever the delegate
 * returns.
 */
package app.callbacks;

import auth.AuthEvent;
import authorization3.AuthorizationViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.userprofile.UserProfileViewModel;
import yads.gf0;
import yads.nq0;

public final class LoginActionRunner implements Function0 {
    public final Object target;
    public final int kind;
    public LoginActionRunner(int kind, Object target) {
        this.target = target;
        this.kind = kind;
    }
    @Override public final Object invoke() {
        switch (kind) {
            case 0:
                ((Function1) target).invoke(UserProfileViewModel.UserProfileAction.Close.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                ((AuthorizationViewModel) target).reportEvent(AuthEvent.LOGIN);
                return Unit.INSTANCE;
            case 2:
                return gf0.k((gf0) target);
            default:
                return nq0.B((nq0) target);
        }
    }
}
