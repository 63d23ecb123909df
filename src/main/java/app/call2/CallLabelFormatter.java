/*
 * Holds two unrelated helpers. buildLabel emits a spacer of the given size and returns a string
 * resolved from a resource, and a tests a Long through x92.e.
 */
package app.call2;

import app.util.s2_2;

import app.layout.i3_2;

import yads.l66;
import yads.x92;

public final class CallLabelFormatter implements l66 {
    public static String buildLabel(g2.h_2.a_2 modifierCompanion, float size, p1.o_2 spacerComposer, int stringRes, p1.o_2 textComposer) {
        // The spacer is emitted first through spacerComposer, before the text is resolved with
        // textComposer.
        s2_2.a(i3_2.e(modifierCompanion, size), spacerComposer);
        return f8.a1_2.c(stringRes, textComposer);
    }

    @Override
    public boolean a(Object value) {
        // value must be a non-null Long; any other type fails the cast, and null fails the
        // unboxing.
        return x92.e(((Long) value).longValue());
    }
}
