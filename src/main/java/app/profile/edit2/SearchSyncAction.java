package app.profile.edit2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.d2_2;

import app.form.FormConfig;

public final class SearchSyncAction implements Function0 {

    public final FormConfig config;

    public final d2_2 state;

    public SearchSyncAction(FormConfig formConfig, d2_2 mutableState) {
        this.config = formConfig;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        FormConfig formConfig = this.config;
        // Passes the result of withPartnerIds for this config and state to onSave, not the state
        // itself.
        formConfig.onSave.invoke(PartnerPriorityFormKt.withPartnerIds(formConfig, this.state));
        return Unit.INSTANCE;
    }
}
