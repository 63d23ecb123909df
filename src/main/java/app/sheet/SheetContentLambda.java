/*
 * Captures every argument of a call to label.b and replays that call when invoked with a composer.
 * Only the composer comes from the invocation, and the integer argument is only null-checked.
 */
package app.sheet;

import kotlin.Unit;

public final class SheetContentLambda implements en.n_2 {
    public final i1.cc_2 label;
    public final String text;
    public final en.n_2 content;
    public final boolean enabled;
    public final x3.u0_2 textConfig;
    public final g0.i_2 colors;
    public final boolean hasIcon;
    public final en.n_2 leadingContent;
    public final en.n_2 trailingContent;
    public final n2.s2_2 iconResource;
    public final i1.a1_2 layouts;
    public final i0.u2_2 shape;
    public final z1.i_2 lambda;
    public final int changedFlags;
    public final int defaultFlags;
    public final int extraFlags;

    /**
     * Parameters are stored one to one in the fields, with no null checks.
     */
    public SheetContentLambda(final i1.cc_2 label, final String str, final en.n_2 function2, final boolean b, final x3.u0_2 textConfig, final g0.i_2 colors, final boolean b2, final en.n_2 function2_2, final en.n_2 function2_3, final n2.s2_2 iconResource, final i1.a1_2 layouts, final i0.u2_2 shape, final z1.i_2 composableLambda, final int changedFlags, final int defaultFlags, final int extraFlags) {
        this.label = label;
        this.text = str;
        this.content = function2;
        this.enabled = b;
        this.textConfig = textConfig;
        this.colors = colors;
        this.hasIcon = b2;
        this.leadingContent = function2_2;
        this.trailingContent = function2_3;
        this.iconResource = iconResource;
        this.layouts = layouts;
        this.shape = shape;
        this.lambda = composableLambda;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final p1.o_2 composer = (p1.o_2) o;
        ((Integer) o2).getClass();
        // changedFlags has its low bit forced on before p1.g3_2.a, so 6 becomes 7. defaultFlags
        // goes through p1.g3_2.a as is, and extraFlags is passed raw.
        final int changed = p1.g3_2.a(this.changedFlags | 0x1);
        final int defaults = p1.g3_2.a(this.defaultFlags);
        // Fields are passed in declaration order, followed by the composer and the three flag
        // values; reordering the fields here would shift every argument.
        this.label.b(this.text, this.content, this.enabled, this.textConfig, this.colors, this.hasIcon, this.leadingContent, this.trailingContent, this.iconResource, this.layouts, this.shape, this.lambda, composer, changed, defaults, this.extraFlags);
        return Unit.INSTANCE;
    }
}
