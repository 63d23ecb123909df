/*
 * Zero-argument lambda that picks an action by kind: kind 0 clears the Arrangement in source and
 * returns Unit, while every other kind returns tq3.Z5 applied to source.
 */
package app.ui.textfield;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.ui.layout.Arrangement;
import yads.tq3;

public final class DispatchLambda implements Function0 {
    public final int kind;
    public final Object source;

    public DispatchLambda(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: {
                Arrangement.clear((Arrangement) source);
                return Unit.INSTANCE;
            }
            default:
                return tq3.Z5((tq3) source);
        }
    }
}
