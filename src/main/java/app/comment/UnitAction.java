/*
 * Parameterless action that returns Unit for any kind; the kind is stored, but both switch
 * branches behave the same way.
 */
package app.comment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UnitAction implements Function0 {
    public final int kind;

    public UnitAction(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
