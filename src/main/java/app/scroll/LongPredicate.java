/*
 * Predicate over boxed Long values that delegates to cd1.f, plus a string-building helper.
 */
package app.scroll;

import yads.cd1;
import yads.l66;

public final class LongPredicate implements l66 {

    @Override
    public boolean a(Object obj) {
        return cd1.f((Long) obj);
    }
    
    /**
     * Changes sb and returns its whole text; for example, an empty sb with true and ',' gives
     * "true,".
     */
    public static String buildString(StringBuilder sb, boolean value, char c) {
        sb.append(value);
        sb.append(c);
        return sb.toString();
    }
}
