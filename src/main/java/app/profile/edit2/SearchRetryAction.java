package app.profile.edit2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.d2_2;

import app.form.FormConfig;

public final class SearchRetryAction implements Function0 {

    public final FormConfig config;

    public final d2_2 state;

    public SearchRetryAction(FormConfig formConfig, d2_2 mutableState) {
        this.config = formConfig;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        FormConfig formConfig = this.config;
        // Saves the life state built from this config and state through onSave.
        formConfig.onSave.invoke(LifeInfoScreen.buildLifeState(formConfig, this.state));
        return Unit.INSTANCE;
    }
}
