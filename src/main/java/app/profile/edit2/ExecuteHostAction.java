/*
 * Save action for the appearance form. It hands the config, the two input states and the three
 * mutable states to AppearanceFormKt.copyWithValidation, then sends whatever that returns to the
 * config's save callback and returns Unit.
 */
package app.profile.edit2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.form.FormConfig;
import app.search.filter.CloudsCardPaymentState;
import androidx.compose.runtime.MutableState;

public final class ExecuteHostAction implements Function0 {
    public final CloudsCardPaymentState firstInput;
    public final CloudsCardPaymentState secondInput;
    public final FormConfig formConfig;
    public final MutableState firstState;
    public final MutableState secondState;
    public final MutableState thirdState;

    public ExecuteHostAction(FormConfig formConfig, CloudsCardPaymentState firstInput, CloudsCardPaymentState secondInput, MutableState firstState, MutableState secondState, MutableState thirdState) {
        this.formConfig = formConfig;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
    }

    @Override
    public final Object invoke() {
        FormConfig formConfig = this.formConfig;
        // The same config supplies the save callback and is also an argument to
        // copyWithValidation. The value that is saved is therefore derived from the config that
        // receives it, and it is forwarded as it comes back.
        formConfig.getOnSave().invoke(AppearanceFormKt.copyWithValidation(formConfig, this.firstInput, this.secondInput, this.firstState, this.secondState, this.thirdState));
        return Unit.INSTANCE;
    }
}
