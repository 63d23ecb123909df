package app.bridge;

import app.dialog.ConfirmDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import yads.tq3;

/**
 * Kinds 0 and 1 read from a {@link tq3}; any other kind runs the dialog's callback, if set, and
 * dismisses the dialog.
 */
public final class TqThunkL implements Function0 {

    public final Object dialog;
    public final int kind;

    public TqThunkL(int kind, Object dialog) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public Object invoke() {
        // Kinds 0 and 1 need a tq3, and every other kind needs a ConfirmDialog, or the cast
        // throws.
        switch (kind) {
            case 0:
                return tq3.R2((tq3) dialog);
            case 1:
                return tq3.G9((tq3) dialog);
            default:
                final ConfirmDialog d = (ConfirmDialog) dialog;
                Function0<Unit> callback = d.onConfirm;
                // A dialog without a callback is still dismissed.
                if (callback != null) {
                    callback.invoke();
                }
                // Dismissal comes after the callback, so if the callback throws, the dialog is not
                // dismissed.
                d.dismiss();
                // Unit is returned so that callers of Function0 still get a non-null result.
                return Unit.INSTANCE;
        }
    }
}
