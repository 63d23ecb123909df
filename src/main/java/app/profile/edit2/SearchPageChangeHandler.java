package app.profile.edit2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.d2_2;

import app.form.FormConfig;

import app.selection.SelectionUtils;

public final class SearchPageChangeHandler implements Function1 {

    public final d2_2 toggledState;

    public final FormConfig config;

    public final d2_2 firstState;

    public final d2_2 secondState;

    public final d2_2 thirdState;

    public final d2_2 fourthState;

    public SearchPageChangeHandler(d2_2 mutableState, d2_2 mutableState2, d2_2 mutableState3, d2_2 mutableState4, d2_2 mutableState5, FormConfig formConfig) {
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
        d2_2 mutableState = this.toggledState;
        // Toggles the index with true and stores the new list before submit reads it.
        List listA = SelectionUtils.toggle(iIntValue, (List) mutableState.getValue(), true);
        mutableState.setValue(listA);
        // Arguments are positional: the toggled state is second among the five states, and config
        // comes last.
        ProfileInfoMainSections.submit(this.firstState, mutableState, this.secondState, this.thirdState, this.fourthState, this.config);
        return Unit.INSTANCE;
    }
}
