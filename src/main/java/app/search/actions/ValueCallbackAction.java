/*
 * Confirm action. It reads the selected option from selectedOption and, if one is set, passes
 * onConfirm a ResultStateAction of kind 0 that will call onSelect with that option.
 */
package app.search.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;

import app.fenbefen.model.AgeGroupOptionUi;

public final class ValueCallbackAction implements Function0 {
    public final MutableState selectedOption;
    public final Function1 onConfirm;
    public final Function1 onSelect;

    public ValueCallbackAction(MutableState selectedOption, Function1 onConfirm, Function1 onSelect) {
        this.selectedOption = selectedOption;
        this.onConfirm = onConfirm;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke() {
        AgeGroupOptionUi ageGroupOptionUi = (AgeGroupOptionUi) this.selectedOption.getValue();
        // With no selection, nothing is called. The option is read now, so a later change to the
        // state does not alter what the deferred action passes.
        if (ageGroupOptionUi != null) {
            this.onConfirm.invoke(new ResultStateAction(0, this.onSelect, ageGroupOptionUi));
        }
        return Unit.INSTANCE;
    }
}
