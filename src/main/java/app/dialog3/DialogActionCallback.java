/*
 * Zero-argument callback dispatched on kind. Kind 0 runs the DialogData2 closeAction when it is
 * present and returns Unit, kind 1 returns l44.a of the target, and any other kind returns tq3.g9
 * of the target. The target must have the type its kind expects, or the cast fails.
 */
package app.dialog3;

import dialog.DialogData2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import yads.l44;
import yads.tq3;

public final class DialogActionCallback implements Function0 {
    public final int kind;
    public final Object target;

    public DialogActionCallback(int ind, Object obj) {
        this.kind = ind;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Function0<Unit> closeAction = ((DialogData2) this.target).closeAction;
                if (closeAction != null) {
                    closeAction.invoke();
                }
                return Unit.INSTANCE;

            case 1:
                return l44.a((l44) this.target);

            default:
                return tq3.g9((tq3) this.target);
        }
    }
}
