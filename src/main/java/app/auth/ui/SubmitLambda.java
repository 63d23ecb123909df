/*
 * Keeps the password text, a p0.a_2, a done callback, a value-change callback, a modifier and
 * changed flags. invoke repeats PasswordField.drawPasswordField with them, using the p1.o_2 it
 * gets first; the Integer argument is unboxed and dropped.
 */
package app.auth.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.links.AppFlavorTelecom;

import androidx.compose.runtime.g3_2;

public final class SubmitLambda implements en.n_2 {
    public final int $changedFlags;
    public final String $password;
    public final p0.a_2 $scrollController;
    public final Function0 $onDone;
    public final Function1 $onValueChange;
    public final g2.h_2 $modifier;

    public SubmitLambda(String password, p0.a_2 $scrollController, Function0 onDone, Function1 $onValueChange, g2.h_2 $modifier, int $changedFlags) {
        AppFlavorTelecom.ThemeBrandScope themeBrandScope = AppFlavorTelecom.themeBrandScope;
        this.$password = password;
        this.$scrollController = $scrollController;
        this.$onDone = onDone;
        this.$onValueChange = $onValueChange;
        this.$modifier = $modifier;
        this.$changedFlags = $changedFlags;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        AppFlavorTelecom.ThemeBrandScope themeBrandScope = AppFlavorTelecom.themeBrandScope;
        p1.o_2 composer = (p1.o_2) arg0;
        ((Integer) arg1).intValue();
        // The stored flags gain their low bit before g3_2.a; for example, 4 becomes 5.
        int $composer = g3_2.a(this.$changedFlags | 1);

        // The argument order is the constructor's, with the composer and the derived flags
        // appended at the end.
        PasswordField.drawPasswordField(this.$password, this.$scrollController, this.$onDone, this.$onValueChange, this.$modifier, composer, $composer);

        return Unit.INSTANCE;
    }
}
