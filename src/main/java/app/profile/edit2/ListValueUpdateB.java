/*
 * Index handler for one of the main profile sections. It toggles an index in its own selected list
 * and submits all five section states again with the form config.
 */
package app.profile.edit2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.form.FormConfig;
import androidx.compose.runtime.MutableState;
import selection.ListToggle;

public final class ListValueUpdateB implements Function1 {
    public final FormConfig formConfig;
    public final MutableState firstState;
    public final MutableState secondState;
    public final MutableState selectedItems;
    public final MutableState thirdState;
    public final MutableState fifthState;

    public ListValueUpdateB(MutableState selectedItems, MutableState firstState, MutableState secondState, MutableState thirdState, MutableState fifthState, FormConfig formConfig) {
        this.selectedItems = selectedItems;
        this.formConfig = formConfig;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.fifthState = fifthState;
    }

    @Override
    public final Object invoke(Object obj) {
        MutableState selected = this.selectedItems;
        // The Number argument's int value, the current list and true go to ListToggle.toggle. The
        // returned list is stored before submit runs.
        selected.setValue(ListToggle.toggle(((Number) obj).intValue(), (List) selected.getValue(), true));
        // Here the selected list fills the fourth of submit's five state slots. Passing it
        // elsewhere would have submit treat it as a different section's state.
        ProfileInfoMainSections.submit(firstState, secondState, thirdState, selected, fifthState, formConfig);
        return Unit.INSTANCE;
    }
}
