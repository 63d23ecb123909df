/*
 * Content lambda that passes the stored title, subtitle, click callback, modifier and the enabled
 * and selected booleans to ChoiceRow.
 */
package app.compose4;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.g3_2;

public final class TitledContent implements en.n_2 {
    public final String title;
    public final String subtitle;
    public final Function0 onClick;
    public final g2.h_2 modifier;
    public final boolean enabled;
    public final boolean selected;
    public final int flags;
    public final int padding;

    public TitledContent(String title, String subtitle, Function0 function0, g2.h_2 modifier, boolean enabled, boolean selected, int flags, int padding) {
        this.title = title;
        this.subtitle = subtitle;
        this.onClick = function0;
        this.modifier = modifier;
        this.enabled = enabled;
        this.selected = selected;
        this.flags = flags;
        this.padding = padding;
    }

    @Override
    public final Object invoke(Object c, Object o2) {
        p1.o_2 composer = (p1.o_2) c;
        ((Integer) o2).getClass();
        // Bit 0 is forced on in the stored flags before g3_2.a, and padding follows the changed
        // flags as ChoiceRow's last argument; for example flags 2 gives g3_2.a(3).
        int changed = g3_2.a(this.flags | 1);
        OptionDialogsKt.ChoiceRow(title, this.subtitle, this.onClick, this.modifier, this.enabled, this.selected, composer, changed, this.padding);
        return Unit.INSTANCE;
    }
}
