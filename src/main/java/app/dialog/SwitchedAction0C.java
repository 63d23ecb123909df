/*
 * Action that either confirms and closes a ConfirmDialog or returns tq3.b0 on the target,
 * depending on whether switch_field is zero.
 */
package app.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import yads.tq3;

public final class SwitchedAction0C implements Function0 {
    public final int switch_field;
    public final Object switch_target;

    public SwitchedAction0C(int i, Object o) {
        this.switch_field = i;
        this.switch_target = o;
    }

    @Override
    public Object invoke() {
        if (this.switch_field != 0) {
            return tq3.b0((tq3) this.switch_target);
        }
        ConfirmDialog confirmDialog = (ConfirmDialog) this.switch_target;
        Function0<Unit> function0 = confirmDialog.onConfirm;
        // onConfirm is optional. When it is set it runs before dismiss, and when it is null the
        // dialog is still dismissed.
        if (function0 != null) {
            function0.invoke();
        }
        confirmDialog.dismiss();
        return Unit.INSTANCE;
    }
}
