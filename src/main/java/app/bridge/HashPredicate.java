/*
 * Holds a Double predicate backed by e91.a and a static helper that mixes a boolean into a hash.
 */
package app.bridge;

import yads.e91;
import yads.l66;

public final class HashPredicate implements l66 {
    public static int combineHash(int i, int i2, boolean z) {
        // For example, combineHash(0, 31, true) gives 1231 * 31 = 38161, and int overflow wraps.
        return (Boolean.hashCode(z) + i) * i2;
    }

    public final boolean a(Object obj) {
        return e91.a(((Double) obj).doubleValue());
    }
}
