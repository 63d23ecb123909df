/*
 * One-argument function with three behaviours chosen by kind. Kind 0 answers true for any v0_2,
 * kind 1 sets key e0_2.y to Unit on the given l0_2 scope, and any other kind returns cc2.a of the
 * argument.
 */
package app.scroll;

import b3.v0_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import ln.k_2;
import app.util3.e0_2;
import app.util3.i0_2;
import app.util3.k0_2;
import app.util3.l0_2;
import yads.cc2;

public final class MultiFunction1 implements Function1 {
    public final int kind;

    public MultiFunction1(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        Object result;
        switch (this.kind) {
            case 0:
                v0_2 wrapper = (v0_2) obj;
                // The cast rejects input that is not a v0_2, but the object's contents never
                // change the result.
                result = true;
                break;
            
            case 1:
                l0_2 scope = (l0_2) obj;
                k_2<Object>[] properties = i0_2.a;
                k0_2 key = e0_2.y;
                Unit unit = Unit.INSTANCE;
                // The same Unit is both stored under the key and returned.
                scope.a(key, unit);
                result = unit;
                break;
            
            default:
                result = cc2.a(obj);
                break;
        }
        return result;
    }
}
