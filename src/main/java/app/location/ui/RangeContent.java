/*
 * Replays a TintedIconButton.drawTintedIcon call whenever it is invoked with a Composer. The call
 * uses a stored index, modifier, start and end longs and a click handler.
 */
package app.location.ui;

import functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.Composer;
import runtime.ComposerUtils;

import ui.Modifier;

public final class RangeContent implements Function2 {
    public final /* synthetic */ long end;
    public final /* synthetic */ int changed;
    public final /* synthetic */ int index;
    public final /* synthetic */ Function0 onClick;
    public final /* synthetic */ Modifier modifier;
    public final /* synthetic */ long start;

    /**
     * The last int parameter becomes changed, which invoke passes to drawTintedIcon untouched as
     * the second mask.
     */
    public RangeContent(int i, Modifier modifier, long j, long j2, Function0 function0, int i2, int i3) {
        this.index = i;
        this.modifier = modifier;
        this.start = j;
        this.end = j2;
        this.onClick = function0;
        this.changed = i3;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The first mask is updateChangedFlags of 1 alone and is not taken from any stored field.
        int a = ComposerUtils.updateChangedFlags(1);
        int i = this.changed;
        TintedIconButton.drawTintedIcon(this.index, this.modifier, this.start, this.end, this.onClick, composer, a, i);
        return Unit.INSTANCE;
    }
}
