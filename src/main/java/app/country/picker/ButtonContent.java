package app.country.picker;

import en.n_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

public final class ButtonContent implements n_2 {
    public final String label;
    public final String value;
    public final Function0 onClick;
    public final g2.h_2 modifier;
    public final int option;

    /**
     * variant is not kept. option is passed through unchanged.
     */
    public ButtonContent(String label, String value, Function0 onClick, g2.h_2 modifier, int option, int variant) {
        this.label = label;
        this.value = value;
        this.onClick = onClick;
        this.modifier = modifier;
        this.option = option;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        o_2 composer = (o_2) composerArg;
        ((Integer) changedArg).intValue();
        CountryPickerKt.countryLabelRow(this.label, this.value, this.onClick, this.modifier, this.option, composer, g3_2.a(3073));
        return Unit.INSTANCE;
    }
}
