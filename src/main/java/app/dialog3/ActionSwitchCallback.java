/*
 * Zero-argument callback whose behaviour is chosen by kind, with target cast to a different type
 * in each case. A kind paired with a target of the wrong type fails with ClassCastException when
 * invoked.
 */
package app.dialog3;

import app.userprofile.CreateFeedPost;

import dialog.DialogData2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import yads.l44;
import yads.tq3;

public final class ActionSwitchCallback implements Function0 {
    public final int kind;
    public final Object target;

    public ActionSwitchCallback(int i, Object ctx) {
        this.kind = i;
        this.target = ctx;
    }

    @Override
    public final Object invoke() {
        // Kinds 0, 1 and 2 are matched explicitly. Every other value, including negative ones,
        // treats target as a Function1 and passes it CreateFeedPost.INSTANCE.
        switch (this.kind) {
            case 0:
                Function0<Unit> actionToInvoke = ((DialogData2) this.target).closeAction;
                if (actionToInvoke != null) {
                    actionToInvoke.invoke();
                }
                return Unit.INSTANCE;

            case 1:
                // This case returns null, while the other cases return Unit.INSTANCE or the tq3.i9
                // result.
                l44.b((l44) this.target);
                return null;

            case 2:
                return tq3.i9((tq3) this.target);

            default:
                ((Function1) this.target).invoke(CreateFeedPost.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
