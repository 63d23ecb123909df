/*
 * Runs one of three actions chosen by kind. Kind 0 confirms and dismisses a ConfirmDialog. Kind 1
 * sends BalanceClicked to a PaymentScreen's view model. Any other kind looks up the activity of a
 * weakly held Fragment.
 */
package app.dialog;

import java.lang.ref.WeakReference;

import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

import jw.ServiceWriteMeEvent;
import writeme.PaymentScreen;

public final class DialogDismissAction2 implements Function0 {
    public final int kind;
    public final Object target;

    public DialogDismissAction2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object obj = target;
        switch (kind) {
            case 0:
                ConfirmDialog confirmDialog = (ConfirmDialog) obj;
                Function0<Unit> function0 = confirmDialog.onConfirm;
                // onConfirm is optional. dismiss runs whether or not it is set, after the callback
                // returns.
                if (function0 != null) {
                    function0.invoke();
                }
                confirmDialog.dismiss();
                return Unit.INSTANCE;
            case 1:
                KProperty<Object>[] kPropertyArr = PaymentScreen.delegatedProperties;
                ((PaymentScreen) obj).getViewModel().onEvent(ServiceWriteMeEvent.Action.BalanceClicked.INSTANCE);
                return Unit.INSTANCE;
            default:
                // The target must be a WeakReference. Null is returned when the fragment has been
                // cleared or getActivity returns null.
                Fragment fragment = (Fragment) ((WeakReference) obj).get();
                if (fragment != null) {
                    return fragment.getActivity();
                }
                return null;
        }
    }
}
