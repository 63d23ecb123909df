/*
 * Zero-argument callback whose result depends on type. Type 0 reports a close-button dismissal by
 * passing SuperlikeSheetCloseMethod.CloseButton to the stored one-argument function and returns
 * Unit. Any other type returns whatever tq3.e7 gives for the target.
 */
package app.superlike;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import yads.tq3;

public final class DismissAction implements Function0 {
    public final int type;
    public final Object target;

    public DismissAction(int type, Object obj) {
        this.type = type;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.type) {
            case 0:
                ((Function1) this.target).invoke(SuperlikeSheetCloseMethod.CloseButton);
                return Unit.INSTANCE;
            default:
                return tq3.e7((tq3) this.target);
        }
    }
}
