/*
 * Replays a SectionHeaderKt.SectionHeader call from its stored icon resource, text, modifier and
 * changed flags, using the p1.o_2 given to invoke and ignoring the Integer argument.
 */
package app.auth.ui;

import kotlin.Unit;

import app.links.AppFlavorTelecom;

import androidx.compose.runtime.g3_2;

public final class ErrorTextLambda implements en.n_2 {
    public final int $$changed;
    public final int iconRes;
    public final String text;
    public final g2.h_2 modifier;

    public ErrorTextLambda(int iconRes, int $changed, g2.h_2 modifier, String text) {
        AppFlavorTelecom.ThemeBrandScope themeBrandScope = AppFlavorTelecom.themeBrandScope;
        this.text = text;
        this.iconRes = iconRes;
        this.modifier = modifier;
        this.$$changed = $changed;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        AppFlavorTelecom.ThemeBrandScope themeBrandScope = AppFlavorTelecom.themeBrandScope;
        p1.o_2 composer = (p1.o_2) arg0;
        ((Integer) arg1).intValue();
        int $composer = g3_2.a(this.$$changed | 1);
        // SectionHeader takes its arguments in a different order from the fields: icon, flags,
        // modifier, text, then the composer last.
        SectionHeaderKt.SectionHeader(this.iconRes, $composer, this.modifier, this.text, composer);
        return Unit.INSTANCE;
    }
}
