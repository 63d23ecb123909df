/*
 * Two-argument content function for a CallingView: when composer.w accepts the flag word, it feeds
 * the view's current name and duration into CallTimerKt.CallingTimer, and otherwise it calls
 * composer.P.
 */
package app.listeners2;

import kotlin.Unit;

import androidx.compose.runtime.o_2;

import ru.dalmenix.search2.widgets.CallingView;

public final class CallingViewContent implements en.n_2 {
    public final CallingView callingView;

    public CallingViewContent(CallingView callingView) {
        this.callingView = callingView;
    }

    @Override
    public Object invoke(Object object, Object object2) {
        CallingView view;
        o_2 composer = (o_2) object;
        int value = (int) (Object) object2;
        int k = CallingView.initialFlags;
        // composer.w gets the low bit and whether the two low bits differ from 2; for example,
        // flags 2 give (0, false) and flags 3 give (1, true).
        if (composer.w(value & 1, (value & 3) != 2)) {
            view = callingView;
            // nameState's value is cast to String, so a value of another type throws
            // ClassCastException.
            CallTimerKt.CallingTimer((String) view.nameState.getValue(), view.durationState.j(), composer, 0);
        } else {
            composer.P();
        }
        return Unit.INSTANCE;
    }
}
