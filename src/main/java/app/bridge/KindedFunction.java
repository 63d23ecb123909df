/*
 * One-argument function whose kind, set at construction, picks the call: kind 0 passes the
 * argument to e_2.a, and any other kind to th1.d.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;

import yads.e_2;
import yads.th1;

public final class KindedFunction implements Function1 {
    public final int kind;

    public KindedFunction(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return e_2.a(obj);
            default:
                return th1.d(obj);
        }
    }
}
