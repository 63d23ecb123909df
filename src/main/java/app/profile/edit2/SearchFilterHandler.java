/*
 * Handles a tap on an option index. It toggles that index in toggledState's list with the true
 * flag and stores the new list. It then reruns FilterFormKt.checkValid over both inputs, the
 * config and six states, and ends with focusManager.x(false). SearchFilterHandlerAlt does the same
 * but passes the toggled list one position later to checkValid.
 */
package app.profile.edit2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;

import app.form.FormConfig;

import app.selection.SelectionUtils;

public final class SearchFilterHandler implements Function1 {

    public final l2.r_2 focusManager;

    public final MutableState toggledState;

    public final c1.i_2 firstInput;

    public final c1.i_2 secondInput;

    public final FormConfig config;

    public final MutableState firstState;

    public final MutableState secondState;

    public final MutableState thirdState;

    public final MutableState fourthState;

    public final MutableState fifthState;

    public SearchFilterHandler(l2.r_2 lifecycleRef, MutableState mutableState, c1.i_2 firstInput, c1.i_2 secondInput, FormConfig formConfig, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6) {
        this.focusManager = lifecycleRef;
        this.toggledState = mutableState;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.config = formConfig;
        this.firstState = mutableState2;
        this.secondState = mutableState3;
        this.thirdState = mutableState4;
        this.fourthState = mutableState5;
        this.fifthState = mutableState6;
    }

    @Override
    public final Object invoke(Object obj) {
        int iIntValue = (Integer) obj;
        MutableState mutableState = this.toggledState;
        List listA = SelectionUtils.toggle(iIntValue, (List) mutableState.getValue(), true);
        // The new list is written before checkValid runs, so the validation reads the toggled
        // selection, not the old one.
        mutableState.setValue(listA);
        // Here the toggled state is the seventh argument, between thirdState and fourthState;
        // moving it changes which checkValid parameter receives it.
        FilterFormKt.checkValid(this.firstInput, this.secondInput, this.config, this.firstState, this.secondState, this.thirdState, mutableState, this.fourthState, this.fifthState);
        this.focusManager.x(false);
        return Unit.INSTANCE;
    }
}
