/*
 * One-argument function of an Integer switched on kind: kind 0 rejects null through getClass and
 * returns null, and other kinds wrap the int in a new y.p_2.
 */
package app.lazygrid;

import kotlin.jvm.functions.Function1;

public final class IntMapper implements Function1 {
    public final int kind;

    public IntMapper(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        Integer num = (Integer) obj;
        switch (i) {
            case 0:
                num.getClass();
                return null;
            default:
                // A null argument fails here when unboxed.
                return new y.p_2(num.intValue());
        }
    }
}
