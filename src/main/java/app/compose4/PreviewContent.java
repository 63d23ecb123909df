/*
 * Content lambda that calls CardSection with the stored colors and settings, deriving changed
 * flags as g3_2.a(flags | 1), so bit 0 is always set whatever the stored flags.
 */
package app.compose4;

import kotlin.Unit;

import androidx.compose.runtime.g3_2;

public final class PreviewContent implements en.n_2 {
    public final g2.h_2 colors;
    public final z1.i_2 settings;
    public final int flags;

    public PreviewContent(g2.h_2 colors, z1.i_2 settings, int flags) {
        this.colors = colors;
        this.settings = settings;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object c, Object o2) {
        p1.o_2 composer = (p1.o_2) c;
        ((Integer) o2).getClass();
        int changed = g3_2.a(flags | 1);
        CardSectionKt.CardSection(colors, settings, composer, changed);
        return Unit.INSTANCE;
    }
}
