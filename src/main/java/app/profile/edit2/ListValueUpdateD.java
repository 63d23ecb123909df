/*
 * Change handler for the activity section. It toggles an index in the selected list, marks the
 * form as changed and reports a fresh activity state through the change callback.
 */
package app.profile.edit2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.form.FormConfig;
import androidx.compose.runtime.MutableState;
import selection.ListToggle;

public final class ListValueUpdateD implements Function1 {
    public final MutableState selectedItems;
    public final FormConfig formConfig;
    public final MutableState changed;
    public final List items;

    public ListValueUpdateD(List items, MutableState selectedItems, MutableState changed, FormConfig formConfig) {
        this.selectedItems = selectedItems;
        this.formConfig = formConfig;
        this.changed = changed;
        this.items = items;
    }

    @Override
    public final Object invoke(Object obj) {
        MutableState selected = this.selectedItems;
        // The argument must be a Number. The toggle gets true as its third argument, and its
        // result replaces the stored selection.
        selected.setValue(ListToggle.toggle(((Number) obj).intValue(), (List) selected.getValue(), true));
        MutableState changed = this.changed;
        changed.setValue(true);
        if (((Boolean) changed.getValue()).booleanValue()) {
            FormConfig formConfig = this.formConfig;
            // The activity state pairs the item list fixed at construction with the selection
            // holder that was just updated.
            formConfig.getOnChange().invoke(ProfileActivityEditor.buildActivityState(formConfig, this.items, selected));
        }
        return Unit.INSTANCE;
    }
}
