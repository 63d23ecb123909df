/*
 * l66 predicate that picks its test by kind, plus a static hash-combining helper.
 */
package app.bridge;

import yads.l66;
import yads.tp1;
import yads.yq3;

public final class LongHashing implements l66 {
    public final int kind;

    public LongHashing(int kind) {
        this.kind = kind;
    }

    /**
     * Adds the seed to the long's hash and then multiplies. For example, value 5, seed 1 and
     * multiplier 31 give (5+1)*31 = 186. Int overflow wraps.
     */
    public static int combineHash(int seed, int multiplier, long value) {
        return (Long.hashCode(value) + seed) * multiplier;
    }

    @Override
    public boolean a(Object p1) {
        switch (kind) {
            case 0:
                // Kind 0 expects a Double, and any other kind expects a String.
                return tp1.a((Double) p1);
            default:
                return yq3.a((String) p1);
        }
    }
}
