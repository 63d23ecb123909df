/*
 * Function2 that draws ColorThemeContent again with the theme, selection callback, dismiss action
 * and two flag ints captured at construction, using the Composer passed as the first argument.
 */
package app.settings.colortheme;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ScreenContent implements Function2 {
    public final ColorTheme items;
    public final Function1 onSelect;
    public final Function0 onDismiss;
    public final int changedFlagsValue;
    public final int defaultFlags;

    public ScreenContent(ColorTheme colorTheme, Function1 function1, Function0 function0, int i, int i2) {
        this.items = colorTheme;
        this.onSelect = function1;
        this.onDismiss = function0;
        this.changedFlagsValue = i;
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // changedFlagsValue has bit 0 forced on before updateChangedFlags, while defaultFlags is
        // passed unchanged; for example, 0 becomes 1 and 432 becomes 433.
        ColorThemeContentKt.ColorThemeContent(this.items, this.onSelect, this.onDismiss, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsValue | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
