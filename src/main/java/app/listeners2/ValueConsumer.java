/*
 * One-argument callback whose action depends on kind. Kind 0 passes the argument as a Boolean to a
 * SwitcherWidget.CheckedChangeListener payload. Any other kind calls setValue on a d2_2 payload
 * with the argument cast to f3.z_2. Both paths return Unit.
 */
package app.listeners2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.d2_2;

import ru.dalmenix.search2.widgets.SwitcherWidget;

public final class ValueConsumer implements Function1 {
    public final int kind;
    public final Object payload;

    public ValueConsumer(final int kind, final Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke(final Object x) {
        final int kind = this.kind;
        final Object p = this.payload;

        switch (kind) {
            case 0:
                ((SwitcherWidget.CheckedChangeListener)p).onCheckedChanged((Boolean)x);
                return Unit.INSTANCE;

            // The payload's type must match kind, because a mismatched pair fails with
            // ClassCastException at one of these casts.
            default:
                final d2_2 ms = (d2_2)p;
                final f3.z_2 newValue = (f3.z_2)x;

                ms.setValue(newValue);
        }

        return Unit.INSTANCE;
    }
}
