/*
 * Reacts to an option index: it toggles that index in toggledState's list with the false flag and
 * marks changedFlag. It then reports to the config's onChange callback the interests state built
 * from the config, the items and the new selection.
 */
package app.profile.edit2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;

import app.form.FormConfig;

import app.selection.SelectionUtils;

public final class SearchItemLoader implements Function1 {

    public final MutableState toggledState;

    public final FormConfig config;

    public final MutableState changedFlag;

    public final List items;

    public SearchItemLoader(List list, MutableState mutableState, MutableState mutableState2, FormConfig formConfig) {
        this.toggledState = mutableState;
        this.config = formConfig;
        this.changedFlag = mutableState2;
        this.items = list;
    }

    @Override
    public final Object invoke(Object obj) {
        int iIntValue = (Integer) obj;
        MutableState mutableState = this.toggledState;
        List listA = SelectionUtils.toggle(iIntValue, (List) mutableState.getValue(), false);
        mutableState.setValue(listA);
        MutableState mutableState2 = this.changedFlag;
        // Because the flag is set to TRUE just before the check below, that branch is taken on
        // each call, and onChange follows every toggle.
        mutableState2.setValue(Boolean.TRUE);
        if (((Boolean) mutableState2.getValue()).booleanValue()) {
            FormConfig formConfig = this.config;
            formConfig.getOnChange().invoke(InterestsInfoScreen.buildInterestsState(formConfig, this.items, mutableState));
        }
        return Unit.INSTANCE;
    }
}
