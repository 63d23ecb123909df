/*
 * Tests Long values with a check chosen by kind: kind 1 delegates to az1.e and every other kind to
 * u62.d.
 */
package app.ui.actions2;

import yads.az1;
import yads.l66;
import yads.u62;

public final class LongPredicate implements l66 {
    public final int kind;

    public LongPredicate(int i) {
        this.kind = i;
    }

    /**
     * The offset is added to the hash code before multiplying, so a hash code of 5 with offset 3
     * and multiplier 31 gives (5 + 3) * 31 = 248. Overflow wraps silently.
     */
    public static int combineHash(int offset, int multiplier, String text) {
        return (text.hashCode() + offset) * multiplier;
    }

    @Override
    public boolean a(Object o) {
        int i = this.kind;
        // A null argument throws NullPointerException at longValue.
        Long l = (Long) o;
        switch (i) {
            case 1:
                return az1.e(l.longValue());
            default:
                return u62.d(l.longValue());
        }
    }
}
