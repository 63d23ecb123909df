package app.bridge;

import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.restorepassword.RestorePasswordDialog;

import yads.tq3;

/**
 * Dispatches by {@code mode}: two forwarding calls, otherwise posts an
 * empty result under the dialog's request key and dismisses the dialog.
 */
public final class DispatchSupplierEt implements Function0 {
    public final int mode;
    public final Object target;

    public DispatchSupplierEt(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public Object invoke() {
        // Modes 0 and 1 need a tq3 target; any other value needs a RestorePasswordDialog.
        switch (mode) {
            case  0: return tq3.d4((tq3) target);
            case  1: return tq3.O0((tq3) target);
            default: {
        RestorePasswordDialog d = (RestorePasswordDialog) target;
        // The key string must match the one the parent listens on. The result is posted before
        // dismissing, while the dialog is still attached.
        d.getParentFragmentManager().h0(Bundle.EMPTY, "RestorePasswordDialog_REQUEST_KEY");
        d.dismiss();
        return Unit.INSTANCE;
    }
        }
    }
}
