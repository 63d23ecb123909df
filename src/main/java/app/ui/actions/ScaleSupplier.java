/*
 * Function0 that returns Unit for kind 0 and a boxed Float 1.0 for any other kind, so callers must
 * cast the result according to kind.
 */
package app.ui.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ScaleSupplier implements Function0 {
    public final int kind;

    @Override
    public final Object invoke() {
        int i = this.kind;
        if (i != 0) {
            p1.p0_2 compositionLocal = i1.q0_2.a;
            return 1.0F;
        }
        return Unit.INSTANCE;
    }

    public ScaleSupplier(int kind) {
        this.kind = kind;
    }
}
