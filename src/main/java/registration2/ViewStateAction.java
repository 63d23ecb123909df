/*
 * Two-argument function switched by an int code. Code 0 is a composable that draws FooterText with
 * modifier i3_2.d(g2.h_2.a_2.b, 1.0F). Any other code takes a Boolean and a coroutine context
 * element and returns true if the Boolean is already true or the element is a zp.y_2.
 */
package registration2;

import app.ui6.FooterKt;

import app.layout.i3_2;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;

public final class ViewStateAction implements en.n_2 {
    public final int switching_field;

    public ViewStateAction(int n) {
        this.switching_field = n;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.switching_field) {
            case 0:
                {
                    p1.o_2 composer = (p1.o_2) object;
                    int changed = (Integer) object2;
                    if (composer.w(changed & 1, (changed & 3) != 2)) {
                        FooterKt.FooterText(i3_2.d(g2.h_2.a_2.b, 1.0F), composer, 6);
                    } else {
                        composer.P();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    boolean found = (Boolean) object;
                    CoroutineContext.Element element = (CoroutineContext.Element) object2;
                    // False with a zp.y_2 element gives true, and a true first argument is
                    // returned unchanged, so a chain of calls stays true once any element matches.
                    return found || element instanceof zp.y_2;
                }
        }
    }
}
