/*
 * One-argument function chosen by tag: tag 0 tests an m2.f_2 for null, tag 1 ignores its Integer
 * and returns the constant sm.v_2.b, and other tags pass a String to ri2.a.
 */
package app.textfield.selection;

import kotlin.jvm.functions.Function1;

import yads.ri2;

public final class TaggedPredicate1 implements Function1 {
    public final int tag;

    public TaggedPredicate1(int tag) {
        this.tag = tag;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.tag) {
            case 0:
                return (m2.f_2) obj == null;
            case 1:
                ((Integer) obj).intValue();
                l0.g0_2 defaultValue = l0.a1_2.a;
                return sm.v_2.b;
            default:
                return ri2.a((String) obj);
        }
    }
}
