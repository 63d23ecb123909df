/*
 * Index handler for the appearance form. It toggles an index in the selected list and passes both
 * inputs, the config, five further states and the new selection to AppearanceFormKt.checkValid. It
 * then clears the busy flag. The selection holder is the last argument to checkValid, after the
 * fifth state.
 */
package app.profile.edit2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.form.FormConfig;
import app.search.filter.CloudsCardPaymentState;
import lifecycle.LifecycleRef;
import androidx.compose.runtime.MutableState;
import selection.ListToggle;

public final class ToggleListCallback implements Function1 {
    public final CloudsCardPaymentState firstInput;
    public final CloudsCardPaymentState secondInput;
    public final FormConfig formConfig;
    public final LifecycleRef lifecycleRef;
    public final MutableState selectedItems;
    public final MutableState firstState;
    public final MutableState secondState;
    public final MutableState thirdState;
    public final MutableState fourthState;
    public final MutableState fifthState;

    public ToggleListCallback(LifecycleRef lifecycleRef, MutableState selectedItems, CloudsCardPaymentState firstInput, CloudsCardPaymentState secondInput, FormConfig formConfig, MutableState firstState, MutableState secondState, MutableState thirdState, MutableState fourthState, MutableState fifthState) {
        this.lifecycleRef = lifecycleRef;
        this.selectedItems = selectedItems;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.formConfig = formConfig;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.fourthState = fourthState;
        this.fifthState = fifthState;
    }

    @Override
    public final Object invoke(Object obj) {
        MutableState selected = this.selectedItems;
        // The argument must be a Number. The toggle gets its int value, the current list and true,
        // and the result is stored before validation runs, so checkValid sees the new selection.
        selected.setValue(ListToggle.toggle(((Number) obj).intValue(), (List) selected.getValue(), true));
        // Any result of checkValid is dropped, and this callback returns Unit after it.
        AppearanceFormKt.checkValid(firstInput, secondInput, formConfig, firstState, secondState, thirdState, fourthState, fifthState, selected);
        // The busy flag is cleared after validation, so it stays as it was while checkValid runs,
        // and also if checkValid throws.
        lifecycleRef.setBusy(false);
        return Unit.INSTANCE;
    }
}
