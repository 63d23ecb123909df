/*
 * One-argument function chosen by variant: variant 0 stores Unit under key e0_2.x on the received
 * l0_2 and returns Unit, and any other variant forwards its argument to e92.a and returns that
 * result.
 */
package app.ui5;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.util3.e0_2;
import app.util3.i0_2;
import app.util3.k0_2;
import app.util3.l0_2;

import yads.e92;

public final class ResultMapper implements Function1 {
    public final int variant;

    public ResultMapper(int variant) {
        this.variant = variant;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                l0_2 receiver = (l0_2) obj;
                ln.k_2<Object>[] properties = i0_2.a;
                k0_2 key = e0_2.x;
                Unit unit = Unit.INSTANCE;
                // Unit serves as both the stored value and the return value, so callers of variant
                // 0 always get Unit back.
                receiver.a(key, unit);
                return unit;
            default:
                return e92.a(obj);
        }
    }
}
