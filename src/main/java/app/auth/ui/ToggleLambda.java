/*
 * Holds the showPassword flag, a password-change callback, a done callback, a modifier and changed
 * flags. invoke repeats AuthorizationPasswordFieldKt.AuthorizationPasswordField with them. The
 * p1.o_2 first argument becomes the composer, and the Integer second argument is ignored.
 */
package app.auth.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.links.AppFlavorTelecom;

import androidx.compose.runtime.g3_2;

public final class ToggleLambda implements en.n_2 {
    public final int $$changed;
    public final boolean $showPassword;
    public final Function1 $onPasswordChange;
    public final Function0 $onDone;
    public final g2.h_2 $modifier;

    public ToggleLambda(boolean showPassword, Function1 onPasswordChange, Function0 onDone, g2.h_2 modifier, int changed) {
        AppFlavorTelecom.ThemeBrandScope themeBrandScope = AppFlavorTelecom.themeBrandScope;
        this.$showPassword = showPassword;
        this.$onPasswordChange = onPasswordChange;
        this.$onDone = onDone;
        this.$modifier = modifier;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        AppFlavorTelecom.ThemeBrandScope themeBrandScope = AppFlavorTelecom.themeBrandScope;
        p1.o_2 composer = (p1.o_2) arg0;
        ((Integer) arg1).intValue();
        // The stored flags gain the low bit before g3_2.a; for example, 2 becomes 3.
        int h1RecompositionChangedFlags = g3_2.a(this.$$changed | 1);
        // The composer and the derived flags follow the four stored values, in the order they were
        // given to the constructor.
        AuthorizationPasswordFieldKt.AuthorizationPasswordField($showPassword, this.$onPasswordChange, this.$onDone, this.$modifier, composer, h1RecompositionChangedFlags);
        return Unit.INSTANCE;
    }
}
