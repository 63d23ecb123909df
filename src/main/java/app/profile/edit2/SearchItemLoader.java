package app.profile.edit2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.d2_2;

import app.form.FormConfig;

import app.selection.SelectionUtils;

public final class SearchItemLoader implements Function1 {

    public final d2_2 toggledState;

    public final FormConfig config;

    public final d2_2 changedFlag;

    public final List items;

    public SearchItemLoader(List list, d2_2 mutableState, d2_2 mutableState2, FormConfig formConfig) {
        this.toggledState = mutableState;
        this.config = formConfig;
        this.changedFlag = mutableState2;
        this.items = list;
    }

    @Override
    public final Object invoke(Object obj) {
        int iIntValue = (Integer) obj;
        d2_2 mutableState = this.toggledState;
        // This toggle passes false, like the life handler, and the new list is stored before the
        // flag is set.
        List listA = SelectionUtils.toggle(iIntValue, (List) mutableState.getValue(), false);
        mutableState.setValue(listA);
        d2_2 mutableState2 = this.changedFlag;
        mutableState2.setValue(Boolean.TRUE);
        if (((Boolean) mutableState2.getValue()).booleanValue()) {
            FormConfig formConfig = this.config;
            // The interests state is built from the fixed items list together with the toggled
            // state.
            formConfig.onChange.invoke(InterestsInfoScreen.buildInterestsState(formConfig, this.items, mutableState));
        }
        return Unit.INSTANCE;
    }
}
