/*
 * The branch is chosen by $tag: a nonzero tag casts the argument to w13 and returns u13.a of it,
 * while zero unboxes a Boolean and returns Unit.
 */
package app.superlike2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import yads.u13;
import yads.w13;

public final class WrapperMapAction implements Function1 {
    public final int $tag;

    public WrapperMapAction(int i) {
        this.$tag = i;
    }

    @Override
    public final Object invoke(Object obj) {
        if (this.$tag != 0) {
            // Any argument that is not a w13 throws ClassCastException here.
            return u13.a((w13)obj);
        } else {
            ((Boolean)obj).booleanValue();
            return Unit.INSTANCE;
        }
    }
}
