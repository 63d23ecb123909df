/*
 * Function1 that binds an mv1 and an i05 when it is built, then forwards both, together with each
 * hd3 argument, to rg2.a.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;

import yads.hd3;
import yads.i05;
import yads.mv1;
import yads.rg2;

public final class BoundFunction implements Function1 {
    public final mv1 target;
    public final i05 context;

    public BoundFunction(mv1 target, i05 context) {
        this.target = target;
        this.context = context;
    }

    @Override
    public final Object invoke(Object p1) {
        // An argument that is not an hd3 fails this cast with ClassCastException.
        return rg2.a(target, context, (hd3) p1);
    }
}
