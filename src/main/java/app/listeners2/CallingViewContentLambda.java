/*
 * Two-argument function of a composer and an int that calls the CallingView's a method with flags
 * from g3_2.a(1) and the given composer.
 */
package app.listeners2;

import kotlin.Unit;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

import ru.dalmenix.search2.widgets.CallingView;

public final class CallingViewContentLambda implements en.n_2 {
    public final CallingView callingView;

    public CallingViewContentLambda(CallingView callingView, int i) {
        this.callingView = callingView;
    }

    public Object invoke(Object object, Object object2) {
        o_2 composer = (o_2) object;
        // The second argument must be a non-null Integer, or unboxing throws.
        int intValue = ((Integer) object2).intValue();
        int initialFlags = CallingView.initialFlags;
        // The flags passed on come from the constant 1, not from the incoming int.
        int orig = g3_2.a(1);
        callingView.a(orig, composer);
        return Unit.INSTANCE;
    }
}
