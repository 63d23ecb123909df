/*
 * Toggles an option index in toggledState's list with the false flag and marks changedFlag. It
 * then sends LifeInfoScreen.buildLifeState of the config and updated state to the config's
 * onChange. SearchRetryAction builds the same value but sends it to onSave.
 */
package app.profile.edit2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;

import app.form.FormConfig;

import app.selection.SelectionUtils;

public final class SearchLoadFinisher implements Function1 {

    public final MutableState toggledState;

    public final FormConfig config;

    public final MutableState changedFlag;

    public SearchLoadFinisher(MutableState mutableState, MutableState mutableState2, FormConfig formConfig) {
        this.toggledState = mutableState;
        this.config = formConfig;
        this.changedFlag = mutableState2;
    }

    @Override
    public final Object invoke(Object obj) {
        int iIntValue = (Integer) obj;
        MutableState mutableState = this.toggledState;
        List listA = SelectionUtils.toggle(iIntValue, (List) mutableState.getValue(), false);
        // Written before buildLifeState reads the state, so the reported value already includes
        // this toggle.
        mutableState.setValue(listA);
        MutableState mutableState2 = this.changedFlag;
        // The check below reads the TRUE just written, so onChange runs on each toggle.
        mutableState2.setValue(Boolean.TRUE);
        if (((Boolean) mutableState2.getValue()).booleanValue()) {
            FormConfig formConfig = this.config;
            formConfig.getOnChange().invoke(LifeInfoScreen.buildLifeState(formConfig, mutableState));
        }
        return Unit.INSTANCE;
    }
}
