/*
 * Runs one of two actions by kind. For a ConfirmDialog it opens a screen through the registered
 * AppFlavor instance and dismisses the dialog. Otherwise it sets a MutableState target to true.
 */
package app.dialog;

import androidx.compose.runtime.MutableState;
import androidx.fragment.app.FragmentActivity;

import app.styles.AppFlavor;
import flavor.FlavorActions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissAndRegisterAction implements Function0 {
    public final Object $dialog;
    public final int kind;

    public DismissAndRegisterAction(int kind, Object target) {
        this.kind = kind;
        this.$dialog = target;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object obj = $dialog;
        switch (kind) {
            case 0:
                ConfirmDialog confirmDialog = (ConfirmDialog) obj;
                ConfirmDialog.Companion companion = ConfirmDialog.Companion;
                FragmentActivity activity = confirmDialog.getActivity();
                // Without an activity no screen is opened, but the dialog is still dismissed.
                if (activity != null) {
                    FlavorActions g = AppFlavor.instance;
                    // If AppFlavor.instance is null, this throws IllegalStateException and dismiss
                    // below is not reached.
                    if (g == null) {
                        throw new IllegalStateException("AppFlavor не зарегистрирован: вызовите AppFlavor.register() при старте приложения");
                    }
                    g.openScreen(activity);
                }
                confirmDialog.dismiss();
                return Unit.INSTANCE;
            default:
                ((MutableState) obj).setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
