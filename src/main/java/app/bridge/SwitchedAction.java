/*
 * Kotlin zero-argument action with a mode-selected target. Modes 0 and 1 call tq3 methods; any
 * other mode runs a ConfirmDialog's optional dismiss action and then dismisses the dialog.
 */
package app.bridge;

import app.dialog.ConfirmDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import yads.tq3;

public final class SwitchedAction implements Function0 {

    public final int mode;

    /**
     * Cast to tq3 or ConfirmDialog according to mode, so a mismatched pair throws
     * ClassCastException in invoke.
     */
    public final Object target;

    public SwitchedAction(int mode, Object target) {

        this.mode = mode;

        this.target = target;

    }

    @Override
    public final Object invoke() {

        switch (this.mode) {

            case 0:

                return tq3.M2((tq3) this.target);

            case 1:

                return tq3.c0((tq3) this.target);

            default:

                ConfirmDialog dialog = (ConfirmDialog) this.target;

                // dismissAction may be null, in which case the callback is skipped but the dialog
                // still closes.
                Function0<Unit> action = dialog.dismissAction;

                if (action != null) {

                    action.invoke();

                }

                // Called after the callback, so the callback runs before dismissal is requested.
                dialog.dismiss();

                return Unit.INSTANCE;

        }

    }

}
