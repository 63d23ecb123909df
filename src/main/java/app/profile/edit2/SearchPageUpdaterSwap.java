/*
 * Follows the same toggle-and-confirm flow as SearchPageUpdater, but the toggled state goes third
 * among the four states given to FamilyInfoScreen.confirmRelations.
 */
package app.profile.edit2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;

import app.form.FormConfig;

import app.selection.SelectionUtils;

public final class SearchPageUpdaterSwap implements Function1 {

    public final MutableState toggledState;

    public final FormConfig config;

    public final MutableState firstState;

    public final MutableState secondState;

    public final MutableState thirdState;

    public SearchPageUpdaterSwap(MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, FormConfig formConfig) {
        this.toggledState = mutableState;
        this.config = formConfig;
        this.firstState = mutableState2;
        this.secondState = mutableState3;
        this.thirdState = mutableState4;
    }

    @Override
    public final Object invoke(Object obj) {
        int iIntValue = (Integer) obj;
        MutableState mutableState = this.toggledState;
        List listA = SelectionUtils.toggle(iIntValue, (List) mutableState.getValue(), true);
        // Stored before confirmRelations, so it reads the updated list.
        mutableState.setValue(listA);
        // The order is firstState, secondState, the toggled state, then thirdState. Placing it
        // second would match SearchPageUpdater, and placing it fourth would match
        // SearchPageUpdaterReverse.
        FamilyInfoScreen.confirmRelations(this.firstState, this.secondState, mutableState, this.thirdState, this.config);
        return Unit.INSTANCE;
    }
}
