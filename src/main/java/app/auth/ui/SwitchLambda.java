/*
 * Holds the mode flag, two click callbacks and a modifier for an
 * AccountPromptKt.RegistrationPrompt call. invoke repeats that call with the given p1.o_2 and
 * flags built from the stored changed value.
 */
package app.auth.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.links.AppFlavorTelecom;

import androidx.compose.runtime.g3_2;

public final class SwitchLambda implements en.n_2 {
    public final int changedFlags;
    public final boolean isRegistration;
    public final Function0 onLoginClick;
    public final Function0 onRegisterClick;
    public final g2.h_2 modifier;

    public SwitchLambda(boolean isRegistration, Function0 onLoginClick, Function0 onRegisterClick, g2.h_2 modifier, int changedFlags) {
        AppFlavorTelecom.ThemeBrandScope themeBrandScope = AppFlavorTelecom.themeBrandScope;
        this.isRegistration = isRegistration;
        this.onLoginClick = onLoginClick;
        this.onRegisterClick = onRegisterClick;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        AppFlavorTelecom.ThemeBrandScope themeBrandScope = AppFlavorTelecom.themeBrandScope;
        p1.o_2 composer = (p1.o_2) arg0;
        ((Integer) arg1).intValue();
        // The low bit is added to the stored flags before g3_2.a; for example, changedFlags 6
        // gives 7.
        int $composer = g3_2.a(this.changedFlags | 1);
        // isRegistration and both callbacks are passed unchanged, so the prompt decides which
        // callback fits each mode.
        AccountPromptKt.RegistrationPrompt(this.isRegistration, this.onLoginClick, this.onRegisterClick, this.modifier, composer, $composer);
        return Unit.INSTANCE;
    }
}
