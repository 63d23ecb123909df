/*
 * Each call passes AboutMeFormKt.withAboutMe of the captured config and state to that config's
 * onSave callback and returns Unit.
 */
package app.profile.edit2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

import app.form.FormConfig;

public final class SearchResetAction implements Function0 {

    public final FormConfig config;

    public final MutableState state;

    public SearchResetAction(FormConfig formConfig, MutableState mutableState) {
        this.config = formConfig;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        FormConfig formConfig = this.config;
        formConfig.getOnSave().invoke(AboutMeFormKt.withAboutMe(formConfig, this.state));
        return Unit.INSTANCE;
    }
}
