/*
 * Index handler for the search form. It toggles the index in the selected list, submits the search
 * with the stored states and item list, and then clears the busy flag on the lifecycle reference.
 */
package app.profile.edit2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.form.FormConfig;
import lifecycle.LifecycleRef;
import androidx.compose.runtime.MutableState;
import selection.ListToggle;

public final class ListUpdateAction implements Function1 {
    public final LifecycleRef lifecycleRef;
    public final MutableState selectedItems;
    public final FormConfig formConfig;
    public final MutableState firstState;
    public final MutableState secondState;
    public final List items;

    public ListUpdateAction(LifecycleRef lifecycleRef, MutableState selectedItems, FormConfig formConfig, MutableState firstState, MutableState secondState, List items) {
        this.lifecycleRef = lifecycleRef;
        this.selectedItems = selectedItems;
        this.formConfig = formConfig;
        this.firstState = firstState;
        this.secondState = secondState;
        this.items = items;
    }

    @Override
    public final Object invoke(Object obj) {
        MutableState selected = this.selectedItems;
        // The toggled list is stored before the search is submitted, so submitSearch works from
        // the new selection. The third toggle argument here is false.
        selected.setValue(ListToggle.toggle(((Number) obj).intValue(), (List) selected.getValue(), false));
        ProfileSearchScreenKt.submitSearch(formConfig, firstState, secondState, items, selected);
        // The busy flag is cleared only after submitSearch returns. If submitSearch throws, the
        // flag is left as it was.
        lifecycleRef.setBusy(false);
        return Unit.INSTANCE;
    }
}
