/*
 * Swipe callback that acts only when isEnabled is false. It increments counterState and reports
 * the swipe value together with the new count to onChanged.
 */
package app.superlike2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.MutableIntState;

public final class CounterIncrementAction implements Function1 {
    public final boolean isEnabled;
    public final n_2 onChanged;
    public final b2_2 counterState;

    public CounterIncrementAction(boolean z, n_2 function2, b2_2 mutableIntState) {
        this.isEnabled = z;
        this.onChanged = function2;
        this.counterState = mutableIntState;
    }

    @Override
    public final Object invoke(Object p) {
        int swipeDirection = ((Integer) p).intValue();
        if (!this.isEnabled) {
            this.counterState.f(this.counterState.v() + 1);
            // The count is read again after the increment, so onChanged sees 5 when the count was
            // 4.
            this.onChanged.invoke(Integer.valueOf(swipeDirection), Integer.valueOf(this.counterState.v()));
        }
        return Unit.INSTANCE;
    }
}
