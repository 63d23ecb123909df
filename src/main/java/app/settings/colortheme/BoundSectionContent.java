/*
 * Function2 that calls ThemeOption again with the modifier, two ints, the boolean and the click
 * callback captured at construction. It draws with the Composer it receives as its first argument
 * and ignores the second argument.
 */
package app.settings.colortheme;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class BoundSectionContent implements Function2 {
    public final g2.h_2 modifier;
    public final int height;
    public final int shape;
    public final boolean formatter;
    public final Function0 onClick;

    public BoundSectionContent(g2.h_2 modifier2, int i, int i2, boolean z, Function0 function0, int i3) {
        this.modifier = modifier2;
        this.height = i;
        this.shape = i2;
        this.formatter = z;
        this.onClick = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The changed flags come from updateChangedFlags(7), a fixed value, not from the int
        // passed to invoke.
        ColorThemeContentKt.ThemeOption(this.modifier, this.height, this.shape, this.formatter, this.onClick, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(7));
        return Unit.INSTANCE;
    }
}
