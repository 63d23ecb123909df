/*
 * Kind 0 unboxes its Long argument and returns Unit, discarding the value. Any other kind returns
 * cs0.b applied to the argument.
 */
package app.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import yads.cs0;

public final class SwitchFunction implements Function1 {
    public final int kind;

    public SwitchFunction(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ((Long) obj).longValue();
                return Unit.INSTANCE;
            default:
                return cs0.b(obj);
        }
    }
}
