package app.settings.colortheme;

import kotlin.Unit;

import androidx.compose.runtime.g3_2;

public final class SectionContent implements en.n_2 {
    public final int modifier;
    public final int changedFlagsValue;
    public final g2.h_2 defaultFlags;

    public SectionContent(int i, int i2, int i3, g2.h_2 modifier2) {
        this.modifier = i;
        this.changedFlagsValue = i2;
        this.defaultFlags = modifier2;
    }

    /**
     * Argument order differs from field order: the fixed flag 1 comes third, defaultFlags fourth
     * and composer last.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ColorThemeContentKt.PageIndicators(this.modifier, this.changedFlagsValue, g3_2.a(1), this.defaultFlags, (p1.o_2) obj);
        return Unit.a;
    }
}
