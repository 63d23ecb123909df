/*
 * Function whose behaviour is chosen by kind: 0 unboxes a Boolean argument and returns Unit, and
 * any other value casts the argument to v14 and returns zl4.a of it.
 */
package app.search;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import yads.v14;
import yads.zl4;

public final class MappingAction implements Function1 {
    public final int kind;

    public MappingAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ((Boolean)obj).booleanValue();
                return Unit.INSTANCE;

            default:
                return zl4.a((v14)obj);
        }
    }
}
