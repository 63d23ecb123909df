/*
 * An action picked by kind. Kind 0 returns Deferred.handleIncoming on a Deferred operand. Any
 * other kind calls the operand as a one-argument callback with
 * FriendsContract.RequestDirection.Incoming.
 */
package app.bridge;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import yads.Deferred;

import features.friends.FriendsContract;

public final class IncomingAction implements Function0 {
    public final int kind;
    public final Object operand;

    public IncomingAction(int kind, Object operand) {
        this.kind = kind;
        this.operand = operand;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object operand = this.operand;
        switch (kind) {
            case 0:
                return Deferred.handleIncoming((Deferred) operand);
            default:
                {
                    // The operand must be a Function1 here. The callback's own return value is
                    // discarded, and the branch yields Unit.INSTANCE instead.
                    Function1 callback = (Function1) operand;
                    callback.invoke(FriendsContract.RequestDirection.Incoming);
                    return Unit.INSTANCE;
                }
        }
    }
}
