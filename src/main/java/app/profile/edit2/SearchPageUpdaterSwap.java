package app.profile.edit2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.d2_2;

import app.form.FormConfig;

import app.selection.SelectionUtils;

public final class SearchPageUpdaterSwap implements Function1 {

    public final d2_2 toggledState;

    public final FormConfig config;

    public final d2_2 firstState;

    public final d2_2 secondState;

    public final d2_2 thirdState;

    public SearchPageUpdaterSwap(d2_2 mutableState, d2_2 mutableState2, d2_2 mutableState3, d2_2 mutableState4, FormConfig formConfig) {
        this.toggledState = mutableState;
        this.config = formConfig;
        this.firstState = mutableState2;
        this.secondState = mutableState3;
        this.thirdState = mutableState4;
    }

    @Override
    public final Object invoke(Object obj) {
        int iIntValue = (Integer) obj;
        d2_2 mutableState = this.toggledState;
        // Toggles the given index with true as the third argument, and stores the new list before
        // the relations are checked.
        List listA = SelectionUtils.toggle(iIntValue, (List) mutableState.getValue(), true);
        mutableState.setValue(listA);
        // The toggled state goes in the third slot. Sibling handlers put it second or fourth, so
        // the slot must be kept.
        FamilyInfoScreen.confirmRelations(this.firstState, this.secondState, mutableState, this.thirdState, this.config);
        return Unit.INSTANCE;
    }
}
