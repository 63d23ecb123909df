/*
 * Provides a string lookup wrapped between two composer calls, and a predicate on Double values.
 */
package app.auth.ui;

import yads.l66;
import yads.tw1;

public final class TextFormatter implements l66 {
    public static String formatLabel(p1.o_2 composer, int groupKey, int resId, p1.o_2 resourceComposer) {
        composer.Y(groupKey);
        String text = f8.a1_2.c(resId, resourceComposer);
        composer.S();
        return text;
    }

    @Override
    public boolean a(Object obj) {
        // Any argument that is not a Double throws ClassCastException.
        return tw1.a((Double) obj);
    }
}
