package app.profile.edit2;

import kotlin.Unit;

import app.form.FormConfig;
import en.n_2;
import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

/**
 * Two-argument n_2 callback that renders the activity info. The first argument must be an o_2 and
 * the second a Number.
 */
public final class ClearCallBinder2 implements n_2 {
    public final FormConfig formConfig;

    public ClearCallBinder2(FormConfig formConfig, int i) {
        this.formConfig = formConfig;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        o_2 composer = (o_2) obj;
        ((Number) obj2).intValue();
        FormConfig formConfig = this.formConfig;
        ProfileActivityEditor.renderActivityInfo(formConfig, composer, g3_2.a(1));
        return Unit.INSTANCE;
    }
}
