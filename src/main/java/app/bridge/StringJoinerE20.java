package app.bridge;

import yads.l66;
import yads.x92;

/**
 * Concatenation helper on a StringBuilder, and a predicate forwarding
 * its Long argument.
 */
public final class StringJoinerE20 implements l66 {

    /**
     * Appends to whatever the builder already holds, so the result includes earlier content.
     */
    public static String joinStrings(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    @Override
    public boolean a(Object arg) {
        return x92.f((Long) arg);
    }

}
