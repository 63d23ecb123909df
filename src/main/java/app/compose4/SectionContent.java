/*
 * Content lambda that renders the stored annotated source through AnnotatedText, passing colors
 * and title, changed flags from g3_2.a(padding | 1), and flags as the final argument.
 */
package app.compose4;

import kotlin.Unit;

import androidx.compose.runtime.g3_2;

public final class SectionContent implements en.n_2 {
    public final s3.b_2 source;
    public final g2.h_2 colors;
    public final String title;
    public final int padding;
    public final int flags;

    public SectionContent(s3.b_2 annotatedText, g2.h_2 colors, String text, int padding, int flags) {
        this.source = annotatedText;
        this.colors = colors;
        this.title = text;
        this.padding = padding;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object c, Object o2) {
        p1.o_2 composer = (p1.o_2) c;
        ((Integer) o2).getClass();
        // The changed value is built from padding, not flags; for example padding 6 gives
        // g3_2.a(7).
        int changed = g3_2.a(padding | 1);
        HighlightedTextKt.AnnotatedText(source, colors, title, composer, changed, flags);
        return Unit.INSTANCE;
    }
}
