/*
 * Chooses by kind between confirm-then-dismiss on a ConfirmDialog and returning an index computed
 * from a k0.m0_2 target.
 */
package app.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissableDialogAction implements Function0 {
    public final Object $dialog;
    public final int kind;

    public DismissableDialogAction(int kind, Object target) {
        this.kind = kind;
        this.$dialog = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                ConfirmDialog confirmDialog = (ConfirmDialog) $dialog;
                Function0<Unit> function0 = confirmDialog.onConfirm;
                if (function0 != null) {
                    function0.invoke();
                }
                confirmDialog.dismiss();
                return Unit.INSTANCE;
            default:
                k0.l_2 item = sm.t_2.S(((k0.m0_2) $dialog).j().j());
                // The index is boxed, and null comes back when sm.t_2.S yields no item.
                return item != null ? Integer.valueOf(item.getIndex()) : null;
        }
    }
}
