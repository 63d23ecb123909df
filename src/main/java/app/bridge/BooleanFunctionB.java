/*
 * One-argument function that routes its argument by kind: 0 calls hs1.f, and any other kind,
 * negative values included, calls q52.b.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;

import yads.hs1;
import yads.q52;

public final class BooleanFunctionB implements Function1 {
    public final int kind;

    public BooleanFunctionB(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                return hs1.f(obj);
            default:
                return q52.b(obj);
        }
    }
}
