/*
 * One-argument callback chosen by kind: kind 0 unboxes the argument as a Long and returns Unit,
 * while every other kind casts it to WeakReference and returns v1_2.b of it.
 */
package app.chat.appearance2;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import yads.v1_2;

public final class WeakReferenceHandler implements Function1 {
    public final int kind;

    public WeakReferenceHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ((Long) obj).longValue();
                return Unit.INSTANCE;
            default:
                return v1_2.b((WeakReference) obj);
        }
    }
}
