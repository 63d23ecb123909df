/*
 * An action with three branches. Kind 0 returns Deferred.findTarget and kind 1 returns
 * Deferred.findOperand. Any other kind passes
 * UserProfileViewModel.UserProfileAction.ComplaintViewModel.INSTANCE to a one-argument callback
 * operand.
 */
package app.bridge;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.userprofile.UserProfileViewModel;

import yads.Deferred;

public final class TargetLookupAction implements Function0 {
    public final int kind;
    public final Object operand;

    public TargetLookupAction(int kind, Object operand) {
        this.kind = kind;
        this.operand = operand;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object operand = this.operand;
        switch (kind) {
            case 0:
                return Deferred.findTarget((Deferred) operand);
            case 1:
                return Deferred.findOperand((Deferred) operand);
            default:
                {
                    // The operand must be a Function1 in this branch. Its return value is ignored,
                    // and Unit.INSTANCE is returned instead.
                    Function1 callback = (Function1) operand;
                    callback.invoke(UserProfileViewModel.UserProfileAction.ComplaintViewModel.INSTANCE);
                    return Unit.INSTANCE;
                }
        }
    }
}
