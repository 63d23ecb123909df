/*
 * Function2 that draws PageIndicators from two captured ints and a g2.h_2 modifier, using the
 * incoming Composer and changed flags built by updateChangedFlags(1).
 */
package app.settings.colortheme;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class SectionContent implements Function2 {
    public final int modifier;
    public final int changedFlagsValue;
    public final g2.h_2 defaultFlags;

    public SectionContent(int i, int i2, int i3, g2.h_2 modifier2) {
        this.modifier = i;
        this.changedFlagsValue = i2;
        this.defaultFlags = modifier2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The arguments follow the fields, not their names: the int field modifier, the int field
        // changedFlagsValue, the flags, and then the g2.h_2 stored in defaultFlags.
        ColorThemeContentKt.PageIndicators(this.modifier, this.changedFlagsValue, RecomposeScopeImplKt.updateChangedFlags(1), this.defaultFlags, (Composer) obj);
        return Unit.INSTANCE;
    }
}
