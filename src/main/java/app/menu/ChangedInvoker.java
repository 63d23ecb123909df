/*
 * Holds the arguments of one MenuBarItemViewsKt.drawCounter call (an int, a c3_2 style and a
 * modifier) and replays that call with whatever composer Compose passes in.
 */
package app.menu;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import s3.c3_2;

public final class ChangedInvoker implements Function2 {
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
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The mask here is always updateChangedFlags(1). The stored changed value goes as the last
        // argument, and the constructor's i is dropped.
        MenuBarItemViewsKt.drawCounter(flags, style, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(1), changed);
        return Unit.INSTANCE;
    }
}
