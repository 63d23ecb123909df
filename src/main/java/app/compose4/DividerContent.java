/*
 * Content lambda that draws Caption with the stored padding, colors and label, using changed flags
 * computed from g3_2.a(1) rather than from the incoming Integer.
 */
package app.compose4;

import kotlin.Unit;

import androidx.compose.runtime.g3_2;

public final class DividerContent implements en.n_2 {
    public final int padding;
    public final String label;
    public final g2.h_2 colors;

    public DividerContent(int padding, int flags, g2.h_2 colors, String label) {
        this.padding = padding;
        this.label = label;
        this.colors = colors;
    }

    @Override
    public final Object invoke(Object c, Object o2) {
        p1.o_2 composer = (p1.o_2) c;
        ((Integer) o2).getClass();
        int changed = g3_2.a(1);
        CaptionKt.Caption(padding, changed, colors, label, composer);
        return Unit.INSTANCE;
    }
}
