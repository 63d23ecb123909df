/*
 * Tests a boxed Double by unboxing it for l62.a, and also offers a static helper that appends
 * three strings to a builder.
 */
package app.bridge;

import yads.l62;
import yads.l66;

public final class DoubleLongPredicate implements l66 {
    public DoubleLongPredicate() {
    }

    @Override // yads.l66
    public boolean a(Object obj) {
        return l62.a(((Double) obj).doubleValue());
    }

    /**
     * The builder is changed in place and keeps its prior text at the front: "a" plus "b", "c",
     * "d" gives "abcd".
     */
    public static String joinStrings(StringBuilder prefix, String first, String second, String third) {
        prefix.append(first);
        prefix.append(second);
        prefix.append(third);
        return prefix.toString();
    }
}
