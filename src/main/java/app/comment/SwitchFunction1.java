/*
 * Single-argument callback whose kind selects its behaviour: kind 0 unboxes a Boolean, ignores it
 * and returns Unit, and any other kind returns ni1.a applied to the value.
 */
package app.comment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import yads.ni1;

public final class SwitchFunction1 implements Function1 {
    public final int kind;

    public SwitchFunction1(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                return invoke(((Boolean) value).booleanValue());
            default:
                return ni1.a(value);
        }
    }

    public final Unit invoke(boolean it) {
        return Unit.INSTANCE;
    }
}
