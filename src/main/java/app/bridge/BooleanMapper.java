/*
 * One-argument function that returns a boolean test result: kind 0 tests the input with hs1.e, and
 * every other kind uses q52.a.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;

import yads.hs1;
import yads.q52;

public final class BooleanMapper implements Function1 {
    public final int kind;

    public BooleanMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p1) {
        boolean result;
        switch (kind) {
            case 0:
                result = hs1.e(p1);
                break;
            default:
                result = q52.a(p1);
                break;
        }
        // The primitive result is autoboxed to Boolean to fit Function1's Object return type.
        return result;
    }
}
