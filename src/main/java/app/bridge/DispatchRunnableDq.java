package app.bridge;

import app.dialog.ConfirmDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import yads.tq3;

/**
 * Dispatches by {@code mode}: two forwarding calls, otherwise runs the
 * dialog's confirm action (if any) and dismisses the dialog.
 */
public final class DispatchRunnableDq implements Function0 {
    public final int mode;
    public final Object target;

    public DispatchRunnableDq(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public Object invoke() {
        // Modes 0 and 1 need a tq3 target; any other value needs a ConfirmDialog.
        switch (mode) {
            case  0: return tq3.l1((tq3) target);
            case  1: return tq3.H9((tq3) target);
            default: {
        ConfirmDialog d = (ConfirmDialog) target;

        Function0<Unit> action = d.onConfirm;
        // The confirm action is optional. The dialog is dismissed either way, after the action has
        // run.
        if (action != null) action.invoke();
        d.dismiss();
        return Unit.INSTANCE;
    }
        }
    }
}
