/*
 * Content lambda that hands every stored field to ServiceStepper, so one object carries a full
 * stepper call. The changed flags are the stored flags with bit 0 forced on and passed through
 * g3_2.a, and padding travels as the last argument after them.
 */
package app.compose4;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.g3_2;

public final class LabeledContent implements en.n_2 {
    public final String title;
    public final String subtitle;
    public final int minValue;
    public final int maxValue;
    public final Function1 onValueChange;
    public final Function1 onCommit;
    public final g2.h_2 modifier;
    public final boolean enabled;
    public final boolean checked;
    public final int flags;
    public final int padding;

    public LabeledContent(String title, String subtitle, int minValue, int maxValue, Function1 onValueChange, Function1 onCommit, g2.h_2 modifier2, boolean enabled, boolean checked, int flags, int padding) {
        this.title = title;
        this.subtitle = subtitle;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.onValueChange = onValueChange;
        this.onCommit = onCommit;
        this.modifier = modifier2;
        this.enabled = enabled;
        this.checked = checked;
        this.flags = flags;
        this.padding = padding;
    }

    @Override
    public final Object invoke(Object c, Object o2) {
        p1.o_2 composer = (p1.o_2) c;
        ((Integer) o2).getClass();
        // Example: flags 4 gives g3_2.a(5) while flags 5 stays 5, since the OR only ever sets bit
        // 0.
        int changed = g3_2.a(this.flags | 1);
        ServiceStepperKt.ServiceStepper(title, this.subtitle, minValue, maxValue, onValueChange, onCommit, modifier, enabled, checked, composer, changed, padding);
        return Unit.INSTANCE;
    }
}
