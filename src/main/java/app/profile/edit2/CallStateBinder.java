package app.profile.edit2;

import kotlin.Unit;

import app.form.FormConfig;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

/**
 * Two-argument Function2 callback that renders AppearanceForm with the stored formConfig and the given
 * composer.
 */
public final class CallStateBinder implements Function2 {
    public final FormConfig formConfig;

    public CallStateBinder(FormConfig formConfig, int i) {
        this.formConfig = formConfig;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be an Composer and the second a Number, or a cast throws.
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        FormConfig formConfig = this.formConfig;
        AppearanceFormKt.AppearanceForm(formConfig, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
