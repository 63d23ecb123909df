/*
 * The branch is fixed by $tag: a nonzero tag passes a String to aj1.a and returns its result,
 * while zero unboxes a Boolean and returns Unit.
 */
package app.superlike2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import yads.aj1;

public final class StringMapAction implements Function1 {
    public final int $tag;

    public StringMapAction(int i) {
        this.$tag = i;
    }

    @Override
    public final Object invoke(Object obj) {
        if (this.$tag != 0) {
            // A non-String argument throws ClassCastException here.
            return aj1.a((String)obj);
        } else {
            ((Boolean)obj).booleanValue();
            return Unit.INSTANCE;
        }
    }
}
