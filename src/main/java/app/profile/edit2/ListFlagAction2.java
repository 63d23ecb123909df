/*
 * Change handler for the education selection. It toggles the given index in the selected list,
 * flags the form as changed and reports a config that carries the new ids.
 */
package app.profile.edit2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.form.FormConfig;
import androidx.compose.runtime.MutableState;
import selection.ListToggle;

public final class ListFlagAction2 implements Function1 {
    public final MutableState selectedItems;
    public final FormConfig formConfig;
    public final MutableState changed;

    public ListFlagAction2(MutableState selectedItems, MutableState changed, FormConfig formConfig) {
        this.selectedItems = selectedItems;
        this.formConfig = formConfig;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj) {
        MutableState selected = this.selectedItems;
        // This toggle passes true as the third argument, while ListUpdateAction passes false. The
        // argument must be a Number, or the cast throws.
        selected.setValue(ListToggle.toggle(((Number) obj).intValue(), (List) selected.getValue(), true));
        MutableState changed = this.changed;
        changed.setValue(true);
        if (((Boolean) changed.getValue()).booleanValue()) {
            FormConfig formConfig = this.formConfig;
            // EducationFormKt.withEducationIds receives the state holder after the toggled list
            // was stored in it, so it sees the new list.
            formConfig.getOnChange().invoke(EducationFormKt.withEducationIds(formConfig, selected));
        }
        return Unit.INSTANCE;
    }
}
