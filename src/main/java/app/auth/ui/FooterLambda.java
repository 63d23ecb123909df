/*
 * Keeps the enabled state, click callback and modifier of a LoginButton.render call and repeats
 * that call whenever invoke receives a p1.o_2; the Integer second argument is ignored.
 */
package app.auth.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.links.AppFlavorTelecom;

import androidx.compose.runtime.g3_2;

public final class FooterLambda implements en.n_2 {
    public final boolean $enabled;
    public final Function0 $onClick;
    public final g2.h_2 $modifier;

    /**
     * The changed argument is not stored, so the flags in invoke come from the constant 1 alone.
     */
    public FooterLambda(int changed, g2.h_2 modifier, Function0 onClick, boolean enabled) {
        AppFlavorTelecom.ThemeBrandScope themeBrandScope = AppFlavorTelecom.themeBrandScope;
        this.$enabled = enabled;
        this.$onClick = onClick;
        this.$modifier = modifier;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        AppFlavorTelecom.ThemeBrandScope themeBrandScope = AppFlavorTelecom.themeBrandScope;
        p1.o_2 composer = (p1.o_2) arg0;
        ((Integer) arg1).intValue();
        int i = 1;
        int h1RecompositionChangedFlags = g3_2.a(i);
        // LoginButton.render takes the flags first and the enabled state last, with the p1.o_2
        // just before it.
        LoginButton.render(h1RecompositionChangedFlags, $modifier, $onClick, composer, $enabled);
        return Unit.INSTANCE;
    }
}
