/*
 * Four-argument slot that forwards its scope, the composer and a masked flag value to the stored
 * content, unless the guard call w returns false, in which case P is called instead.
 */
package app.lazygrid;

import kotlin.Unit;

public final class ComposableSlot implements en.p_2 {
    public final z1.i_2 content;

    public ComposableSlot(z1.i_2 content) {
        this.content = content;
    }

    @Override // en.p_2
    public final Object d(Object obj, Object obj2, Object obj3, Object obj4) {
        u_2 scope = (u_2) obj;
        ((Integer) obj2).getClass();
        p1.o_2 composer = (p1.o_2) obj3;
        int intValue = ((Integer) obj4).intValue();
        // When bits 1 and 2 are both clear, one is filled in from X(scope): 4 if it returns true,
        // else 2; example: 0 becomes 4 or 2.
        if ((intValue & 6) == 0) {
            intValue |= composer.X(scope) ? 4 : 2;
        }
        if (composer.w(intValue & 1, (intValue & 0x83) != 130)) {
            // Only bits 1 to 3 reach content; example: 4 passes the guard since 4 & 0x83 is 0, and
            // content receives 4.
            Integer num = intValue & 14;
            this.content.invoke(scope, composer, num);
        } else {
            composer.P();
        }
        return Unit.INSTANCE;
    }
}
