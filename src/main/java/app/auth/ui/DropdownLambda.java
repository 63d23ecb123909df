/*
 * Stores the arguments of an EmailInputField.render call: the text value, a p0.a_2, a value-change
 * callback and a modifier. invoke repeats that call with the p1.o_2 it receives, ignoring its
 * Integer second argument.
 */
package app.auth.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.links.AppFlavorTelecom;

import androidx.compose.runtime.g3_2;

public final class DropdownLambda implements en.n_2 {
    public final int $$changed;
    public final p0.a_2 $scrollController;
    public final Function1 $onValueChange;
    public final g2.h_2 $modifier;
    public final String $value;

    public DropdownLambda(String value, p0.a_2 scrollController, Function1 onValueChange, g2.h_2 modifier, int changed) {
        AppFlavorTelecom.ThemeBrandScope themeBrandScope = AppFlavorTelecom.themeBrandScope;
        this.$value = value;
        this.$scrollController = scrollController;
        this.$onValueChange = onValueChange;
        this.$modifier = modifier;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        AppFlavorTelecom.ThemeBrandScope themeBrandScope = AppFlavorTelecom.themeBrandScope;
        p1.o_2 composer = (p1.o_2) arg0;
        ((Integer) arg1).intValue();
        // The stored changed flags get their low bit set before g3_2.a; for example, 0 becomes 1
        // and 6 becomes 7.
        int $composer = g3_2.a(this.$$changed | 1);
        EmailInputField.render(this.$value, this.$scrollController, this.$onValueChange, this.$modifier, composer, $composer);
        return Unit.INSTANCE;
    }
}
