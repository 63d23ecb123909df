/*
 * Offers a static string builder and an l66 check that unboxes its argument as a Double for fi1.a.
 */
package app.text4;

import yads.fi1;
import yads.l66;

public final class TextJoiner implements l66 {

    public static String joinWithChar(char separator, String first, String second) {
        // The result is first, then second, then separator, so ('-', "a", "b") gives "ab-".
        return new StringBuilder(first).append(second).append(separator).toString();
    }

    @Override
    public boolean a(Object value) {
        return fi1.a(((Double) value).doubleValue());
    }
}
