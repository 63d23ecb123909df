/*
 * Wraps one of four zero-argument actions as a Function0, chosen by the kind code given at
 * construction together with the object the action works on. invoke casts owner to the type that
 * kind expects, so a mismatched pair fails with ClassCastException only when invoked.
 */
package app.dialog;

import app.dispatch.BalanceTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import strings.StringResources;

import yads.e42;
import yads.te_2;
import yads.tq3;

public final class ActionFunction0 implements Function0 {
    public final int kind;
    public final Object owner;

    public ActionFunction0(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {

        switch (kind) {
            case 0: {

                BaseComposeDialog dialog = (BaseComposeDialog) owner;

                Function0<Unit> onButtonClick = dialog.onButtonClick;

                // The click callback is optional. The dialog is dismissed whether or not one is
                // set, and only after the callback returns.
                if (onButtonClick != null) {
                    onButtonClick.invoke();
                }

                dialog.dismiss();

                return Unit.INSTANCE;
            }

            case 1: {

                ((BalanceTracker) owner).post(new StringResources());

                return Unit.INSTANCE;
            }

            case 2:
                return e42.c((te_2) owner);

            default:
                return tq3.N1((tq3) owner);
        }
    }

    /**
     * The value argument is not stored, and this constructor always selects kind 1.
     */
    public ActionFunction0(BalanceTracker owner, long value) {
        this.kind = 1;
        this.owner = owner;
    }
}
