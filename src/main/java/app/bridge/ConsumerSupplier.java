/*
 * Zero-argument supplier whose kind selects the action on owner. Kinds 0 and 1 return tq3.q4 or
 * tq3.b1 applied to owner. Any other kind sends the intro-dismissed event to owner as a Function1.
 */
package app.bridge;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ru.dalmenix.search2.activities.restorepassword2.RestorePasswordEvent2;

import yads.tq3;

public final class ConsumerSupplier implements Function0 {
    public final Object owner;
    public final int kind;

    public ConsumerSupplier(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return tq3.q4((tq3) owner);
            case 1:
                return tq3.b1((tq3) owner);
            // In this branch owner must be a Function1. Whatever invoke returns is discarded, and
            // Unit is always returned.
            default:
                ((Function1) owner).invoke(RestorePasswordEvent2.MethodIntroDismissed.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
