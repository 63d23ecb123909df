package app.profile.edit2;

import kotlin.Unit;

import app.form.FormConfig;
import en.n_2;
import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

/**
 * Two-argument n_2 callback that renders AppearanceForm with the stored formConfig and the given
 * composer.
 */
public final class CallStateBinder implements n_2 {
    public final FormConfig formConfig;

    public CallStateBinder(FormConfig formConfig, int i) {
        this.formConfig = formConfig;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be an o_2 and the second a Number, or a cast throws.
        o_2 composer = (o_2) obj;
        ((Number) obj2).intValue();
        FormConfig formConfig = this.formConfig;
        AppearanceFormKt.AppearanceForm(formConfig, composer, g3_2.a(1));
        return Unit.INSTANCE;
    }
}
