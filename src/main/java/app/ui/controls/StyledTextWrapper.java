/*
 * Replays one ToggleRow call as a Function2. The constructor captures sixteen values: thirteen
 * ToggleRow arguments and three int masks. Each invoke passes them with the received composer to
 * ToggleRow.ToggleRow.
 */
package app.ui.controls;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

import s3.c3_2;

public final class StyledTextWrapper implements en.n_2 {
    public final boolean visible;
    public final g2.h_2 modifier;
    public final String text;
    public final boolean bold;
    public final c3_2 style;
    public final long color;
    public final int maxLines;
    public final float lineHeight;
    public final e4.h_2 state;
    public final g0.i_2 colors;
    public final boolean italic;
    public final boolean underline;
    public final Function1 onClick;
    public final int changedMask;
    public final int defaultMask;
    public final int extraMask;

    /**
     * The arguments are stored in the order ToggleRow receives them, with the three masks after
     * the callback.
     */
    public StyledTextWrapper(boolean visible, g2.h_2 modifier, String text, boolean bold, c3_2 style, long color, int maxLines, float lineHeight, e4.h_2 state, g0.i_2 colors, boolean italic, boolean underline, Function1 onClick, int changedMask, int defaultMask, int extraMask) {
        this.visible = visible;
        this.modifier = modifier;
        this.text = text;
        this.bold = bold;
        this.style = style;
        this.color = color;
        this.maxLines = maxLines;
        this.lineHeight = lineHeight;
        this.state = state;
        this.colors = colors;
        this.italic = italic;
        this.underline = underline;
        this.onClick = onClick;
        this.changedMask = changedMask;
        this.defaultMask = defaultMask;
        this.extraMask = extraMask;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // The received changed value is only unboxed, so a null throws and its bits never reach
        // ToggleRow.
        o_2 composer2 = (o_2) composer;
        ((Integer) changed).getClass();
        // Only changedMask gets bit 0 forced on before g3_2.a; defaultMask goes through g3_2.a as
        // it is and extraMask is passed raw, so a changedMask of 4 becomes 5.
        ToggleRow.ToggleRow(this.visible, this.modifier, this.text, this.bold, this.style, this.color, this.maxLines, this.lineHeight, this.state, this.colors, this.italic, this.underline, this.onClick, composer2, g3_2.a(this.changedMask | 1), g3_2.a(this.defaultMask), this.extraMask);
        return Unit.INSTANCE;
    }
}
