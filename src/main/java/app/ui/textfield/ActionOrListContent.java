/*
 * Content lambda with two modes set by the constructor that was used. Kind 0 draws
 * CityPickerComponents.helperText from a string and a Function0. Kind 1 draws a list through
 * k0.d_2.a from a List and an item Function1. Because each constructor fixes kind, the casts of
 * data and callback in invoke match what that constructor stored.
 */
package app.ui.textfield;

import java.util.List;

import app.layout.i3_2;
import app.layout.y3_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.g3_2;

public final class ActionOrListContent implements en.n_2 {
    public final int kind;
    public final Object data;
    public final rm.g_2 callback;

    /**
     * Kind 0: data holds the helper string and callback holds a Function0.
     */
    public ActionOrListContent(String str, Function0 function0, int i) {
        this.kind = 0;
        this.data = str;
        this.callback = function0;
    }

    /**
     * Kind 1: data holds the list and callback holds the per-item Function1.
     */
    public ActionOrListContent(List list, Function1 function1) {
        this.kind = 1;
        this.data = list;
        this.callback = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                CityPickerComponents.helperText((String) this.data, (Function0) this.callback, (p1.o_2) obj, g3_2.a(1));
                return Unit.INSTANCE;
            default:
                List list = (List) this.data;
                Function1 function1 = (Function1) this.callback;
                p1.o_2 composer = (p1.o_2) obj;
                int intValue = (Integer) obj2;
                // In list mode the body runs only when w, given the low flag bit and whether the
                // low two bits differ from 2, returns true; otherwise P is called.
                if (composer.w(intValue & 1, (intValue & 3) != 2)) {
                    g2.h_2 listModifier = x.w0_2.a(i3_2.d(g2.h_2.a_2.b, 1.0F), null, 3);
                    boolean changed = composer.I(list) | composer.X(function1);
                    Object content = composer.G();
                    // A new y3_2 is built and passed to x when I(list) or X(function1) is true, or
                    // when G yields the empty marker; the bitwise | makes both checks run every
                    // time.
                    if (changed || content == p1.o_2.a_2.a) {
                        content = new y3_2(1, list, function1);
                        composer.x(content);
                    }
                    k0.d_2.a(listModifier, null, null, false, null, null, null, false, null, (Function1) content, composer, 0, 510);
                } else {
                    composer.P();
                }
                return Unit.INSTANCE;
        }
    }
}
