/*
 * Save action for the main profile sections. It builds a state from four mutable states and the
 * form config and passes it to the config's save callback.
 */
package app.profile.edit2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.form.FormConfig;
import androidx.compose.runtime.MutableState;

public final class ResetFlagsAction implements Function0 {
    public final FormConfig formConfig;
    public final MutableState firstState;
    public final MutableState secondState;
    public final MutableState thirdState;
    public final MutableState fourthState;

    public ResetFlagsAction(MutableState firstState, MutableState secondState, MutableState thirdState, MutableState fourthState, FormConfig formConfig) {
        this.formConfig = formConfig;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.fourthState = fourthState;
    }

    @Override
    public final Object invoke() {
        FormConfig formConfig = this.formConfig;
        // buildState takes four states here, while ProfileInfoMainSections.submit takes five. The
        // states are passed in the order the constructor received them, so swapping constructor
        // arguments changes which section each state fills.
        formConfig.getOnSave().invoke(ProfileInfoMainSections.buildState(this.firstState, this.secondState, this.thirdState, this.fourthState, formConfig));
        return Unit.INSTANCE;
    }
}
