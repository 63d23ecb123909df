/*
 * Function1 that casts each argument to hd3 and forwards it, together with the captured mapper and
 * context, to jv1.a.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;

import yads.fu3;
import yads.hd3;
import yads.iu3;
import yads.jv1;

public final class FunctionPairAdapter implements Function1 {

    public final Function1 mapper;
    public final fu3 context;

    /**
     * context is accepted as an iu3 but stored in an fu3 field, so iu3 must be assignable to fu3.
     */
    public FunctionPairAdapter(Function1 mapper, iu3 context) {
        this.mapper = mapper;
        this.context = context;
    }

    @Override
    public Object invoke(Object value) {
        return jv1.a(mapper, context, (hd3) value);
    }
}
