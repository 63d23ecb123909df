/*
 * Content lambda that draws DetailRow for one ServiceStatItem, passing the stored value named
 * colors and changed flags from g3_2.a(1).
 */
package app.compose4;

import kotlin.Unit;

import androidx.compose.runtime.g3_2;

public final class OptionContent implements en.n_2 {
    public final ServiceStatItem option;
    public final g2.h_2 colors;

    public OptionContent(ServiceStatItem option, g2.h_2 colors, int flags) {
        this.option = option;
        this.colors = colors;
    }

    @Override
    public final Object invoke(Object c, Object o2) {
        p1.o_2 composer = (p1.o_2) c;
        ((Integer) o2).getClass();
        int changed = g3_2.a(1);
        DetailRowsKt.DetailRow(option, colors, composer, changed);
        return Unit.INSTANCE;
    }
}
