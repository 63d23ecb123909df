package app.country.picker;

import en.n_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

public final class SimpleButtonContent implements n_2 {
    public final String label;
    public final boolean checked;
    public final Function0 onClick;

    /**
     * variant is ignored. The remaining values are kept for a single toggleRow call.
     */
    public SimpleButtonContent(int variant, String label, Function0 onClick, boolean checked) {
        this.label = label;
        this.checked = checked;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        o_2 composer = (o_2) composerArg;
        ((Integer) changedArg).intValue();
        CountryPickerKt.toggleRow(g3_2.a(1), this.label, this.onClick, composer, this.checked);
        return Unit.INSTANCE;
    }
}
