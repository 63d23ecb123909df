/*
 * a() casts its argument to String and returns eg1.a on it, so a non-String argument throws
 * ClassCastException.
 */
package app.dialogs;

import app.util.s2_2;

import app.layout.i3_2;

import androidx.compose.runtime.o_2;

import yads.eg1;
import yads.l66;

public final class StringValidator implements l66 {
    public static Object addSpacer(g2.h_2.a_2 modifier, float size, o_2 composer) {
        s2_2.a(i3_2.e(modifier, size), composer);
        return composer.G();
    }

    @Override
    public boolean a(Object object) {
        return eg1.a((String) object);
    }
}
