/*
 * Sends LifeInfoScreen.buildLifeState of the config and state to onSave; SearchLoadFinisher sends
 * the same kind of value to onChange after each toggle.
 */
package app.profile.edit2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

import app.form.FormConfig;

public final class SearchRetryAction implements Function0 {

    public final FormConfig config;

    public final MutableState state;

    public SearchRetryAction(FormConfig formConfig, MutableState mutableState) {
        this.config = formConfig;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        FormConfig formConfig = this.config;
        formConfig.getOnSave().invoke(LifeInfoScreen.buildLifeState(formConfig, this.state));
        return Unit.INSTANCE;
    }
}
