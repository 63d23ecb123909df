/*
 * One-argument function switched on kind. Kind 0 requires a non-null Integer argument and always
 * returns -1, whatever its value; every other kind passes the argument unchanged to wo2.a and
 * returns that result.
 */
package app.lazygrid;

import kotlin.jvm.functions.Function1;

import yads.wo2;

public final class DefaultValue implements Function1 {
    public final int kind;

    public DefaultValue(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        switch (i) {
            case 0:
                ((Integer) obj).getClass();
                g0_2 spec = a1_2.a;
                return -1;
            default:
                return wo2.a(obj);
        }
    }
}
