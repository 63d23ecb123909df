package app.menu;

import kotlin.Unit;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

import s3.c3_2;

/**
 * Restart lambda that redraws the menu counter with the captured flags, style and modifier.
 */
public final class ChangedInvoker implements en.n_2 {
    public final int changed;
    public final int flags;
    public final g2.h_2 modifier;
    public final c3_2 style;

    public ChangedInvoker(int flags, c3_2 textStyle, g2.h_2 modifier, int i, int changed) {
        this.flags = flags;
        this.style = textStyle;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        o_2 composer = (o_2) composerArg;
        ((Integer) changedArg).intValue();
        // The slot after the composer always gets the constant 1. The captured changed value goes
        // last, unchanged.
        MenuBarItemViewsKt.drawCounter(flags, style, modifier, composer, g3_2.a(1), changed);
        return Unit.INSTANCE;
    }
}
