/*
 * Tests a Double with gl1.a after unboxing it, which throws on null, and builds prefix, count and
 * suffix text. For example, 5, "n=" and "!" give n=5!.
 */
package app.text3;

import yads.gl1;
import yads.l66;

public final class NumericPredicate
implements l66 {
    @Override
    public boolean a(Object obj) {
        return gl1.a(((Double) obj).doubleValue());
    }

    public static StringBuilder buildText(int count, String prefix, String suffix) {
        return new StringBuilder(prefix).append(count).append(suffix);
    }
}
