/*
 * Holds the text, enabled state, click callback and modifier of a TextButtonKt.TextButton call,
 * plus the changed flags. invoke repeats that call with the p1.o_2 it receives; the Integer second
 * argument is unboxed and dropped.
 */
package app.auth.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.links.AppFlavorTelecom;

import androidx.compose.runtime.g3_2;

public final class LoginFieldsLambda implements en.n_2 {
    public final int $$changed;
    public final boolean $enabled;
    public final Function0 $onClick;
    public final g2.h_2 $modifier;
    public final String $text;

    public LoginFieldsLambda(String text, boolean enabled, Function0 onClick, g2.h_2 modifier, int changed) {
        AppFlavorTelecom.ThemeBrandScope themeBrandScope = AppFlavorTelecom.themeBrandScope;
        this.$text = text;
        this.$enabled = enabled;
        this.$onClick = onClick;
        this.$modifier = modifier;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        AppFlavorTelecom.ThemeBrandScope themeBrandScope = AppFlavorTelecom.themeBrandScope;
        p1.o_2 composer = (p1.o_2) arg0;
        ((Integer) arg1).intValue();
        // The low bit is set on the stored flags before g3_2.a; for example, stored flags 2 become
        // 3.
        int $composer = g3_2.a(this.$$changed | 1);
        TextButtonKt.TextButton(this.$text, this.$enabled, this.$onClick, this.$modifier, composer, $composer);
        return Unit.INSTANCE;
    }
}
