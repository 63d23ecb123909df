package app.profile.edit2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.form.FormConfig;
import androidx.compose.runtime.d2_2;

/**
 * Builds the main-sections state from the four states and formConfig, then passes it to onSave. No
 * state is changed here.
 */
public final class ResetFlagsAction implements Function0 {
    public final FormConfig formConfig;
    public final d2_2 firstState;
    public final d2_2 secondState;
    public final d2_2 thirdState;
    public final d2_2 fourthState;

    public ResetFlagsAction(d2_2 firstState, d2_2 secondState, d2_2 thirdState, d2_2 fourthState, FormConfig formConfig) {
        this.formConfig = formConfig;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.fourthState = fourthState;
    }

    @Override
    public final Object invoke() {
        FormConfig formConfig = this.formConfig;
        formConfig.onSave.invoke(ProfileInfoMainSections.buildState(this.firstState, this.secondState, this.thirdState, this.fourthState, formConfig));
        return Unit.INSTANCE;
    }
}
