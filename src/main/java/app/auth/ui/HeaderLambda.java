/*
 * Repeats an AuthLogoHeader.render call with the one stored modifier, using the p1.o_2 passed to
 * invoke.
 */
package app.auth.ui;

import kotlin.Unit;

import app.links.AppFlavorTelecom;

import androidx.compose.runtime.g3_2;

public final class HeaderLambda implements en.n_2 {
    public final g2.h_2 modifier;

    public HeaderLambda(g2.h_2 modifier, int changed) {
        AppFlavorTelecom.ThemeBrandScope themeBrandScope = AppFlavorTelecom.themeBrandScope;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        AppFlavorTelecom.ThemeBrandScope themeBrandScope = AppFlavorTelecom.themeBrandScope;
        p1.o_2 composer = (p1.o_2) arg0;
        ((Integer) arg1).intValue();
        // The flags are fixed: 1 | 48 gives 49, which goes through g3_2.a whatever changed value
        // the constructor received.
        int $composer = g3_2.a(1 | 48);
        AuthLogoHeader.render(this.modifier, composer, $composer);
        return Unit.INSTANCE;
    }
}
