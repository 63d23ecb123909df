package app.listeners2;

import kotlin.Unit;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

/**
 * Content function bound to a fixed label and duration: each call renders CallTimerKt.CallingTimer
 * with them, using flags from g3_2.a(1).
 */
public final class TextLabelContent implements en.n_2 {
    public final String label;
    public final long durationMillis;

    public TextLabelContent(String value, long duration, int type) {
        label = value;
        durationMillis = duration;
    }

    public Object invoke(Object obj, Object obj2) {
        o_2 composer = (o_2) obj;
        // The second argument must be a non-null Integer, or unboxing throws NullPointerException.
        int i = (int) ((Integer) obj2).intValue();
        int original = g3_2.a(1);
        // The label and duration were fixed at construction, so every call renders the same
        // values.
        CallTimerKt.CallingTimer(label, durationMillis, composer, original);
        return Unit.INSTANCE;
    }
}
