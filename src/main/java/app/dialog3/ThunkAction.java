/*
 * Function0 whose behaviour depends on kind, with target cast to DialogData2 or to tq3 to match,
 * so a mismatched pair fails with ClassCastException on invoke.
 */
package app.dialog3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import yads.tq3;

import dialog.DialogData2;

public final class ThunkAction
implements Function0 {

    public final int kind;
    public final Object target;

    public ThunkAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // kind 0 runs the dialog's done action; any other kind delegates to the wrapped tq3
        switch (this.kind) {
            case 0:
                final DialogData2 data = (DialogData2) this.target;
                // A null doneAction is skipped and Unit is still returned, while the default case
                // returns tq3.d9's result directly.
                final Function0 doneAction = data.doneAction;
                if (doneAction != null) {
                    doneAction.invoke();
                }
                return Unit.INSTANCE;
            default:
                return tq3.d9((tq3) this.target);
        }
    }
}
