package app.profile.edit2;

import kotlin.Unit;

import app.form.FormConfig;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

/**
 * Two-argument Function2 callback that renders SearchPreferences. The first argument must be an Composer and
 * the second a Number.
 */
public final class ClearCallBinder implements Function2 {
    public final FormConfig formConfig;

    public ClearCallBinder(FormConfig formConfig, int i) {
        this.formConfig = formConfig;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        FormConfig formConfig = this.formConfig;
        ProfileSearchScreenKt.SearchPreferences(formConfig, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
