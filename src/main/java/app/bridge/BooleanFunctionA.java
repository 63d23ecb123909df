/*
 * One-argument function that routes its argument by kind: 0 calls h32.b, and any other kind,
 * negative values included, calls ux0.a.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;

import yads.h32;
import yads.ux0;

public final class BooleanFunctionA implements Function1 {
    public final int kind;

    public BooleanFunctionA(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                return h32.b(obj);
            default:
                return ux0.a(obj);
        }
    }
}
