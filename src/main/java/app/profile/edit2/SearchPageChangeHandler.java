/*
 * Toggles a tapped index in toggledState's list with the true flag, stores it, and submits through
 * ProfileInfoMainSections.submit with the four other states and the config.
 */
package app.profile.edit2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;

import app.form.FormConfig;

import app.selection.SelectionUtils;

public final class SearchPageChangeHandler implements Function1 {

    public final MutableState toggledState;

    public final FormConfig config;

    public final MutableState firstState;

    public final MutableState secondState;

    public final MutableState thirdState;

    public final MutableState fourthState;

    public SearchPageChangeHandler(MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, FormConfig formConfig) {
        this.toggledState = mutableState;
        this.config = formConfig;
        this.firstState = mutableState2;
        this.secondState = mutableState3;
        this.thirdState = mutableState4;
        this.fourthState = mutableState5;
    }

    @Override
    public final Object invoke(Object obj) {
        int iIntValue = (Integer) obj;
        MutableState mutableState = this.toggledState;
        List listA = SelectionUtils.toggle(iIntValue, (List) mutableState.getValue(), true);
        // Written before submit, so the submitted selection already includes this toggle.
        mutableState.setValue(listA);
        // The toggled state is the second argument, between firstState and secondState; the other
        // four states keep their field order around it.
        ProfileInfoMainSections.submit(this.firstState, mutableState, this.secondState, this.thirdState, this.fourthState, this.config);
        return Unit.INSTANCE;
    }
}
