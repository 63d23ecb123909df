/*
 * Selection handler for one option slot of the profession field. It reads the option at its fixed
 * index, then sets or clears the selected id, reports the change and clears the busy flag on the
 * lifecycle reference.
 */
package app.profile.edit2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.form.FormConfig;
import lifecycle.LifecycleRef;
import androidx.compose.runtime.b2_2;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import rm.o_2;

public final class SlotSelectAction implements Function0 {
    public final int index;
    public final LifecycleRef lifecycleRef;
    public final State options;
    public final b2_2 selectedId;
    public final FormConfig formConfig;
    public final MutableState changed;

    public SlotSelectAction(int index, LifecycleRef lifecycleRef, State options, b2_2 selectedId, FormConfig formConfig, MutableState changed) {
        this.index = index;
        this.lifecycleRef = lifecycleRef;
        this.options = options;
        this.selectedId = selectedId;
        this.formConfig = formConfig;
        this.changed = changed;
    }

    @Override
    public final Object invoke() {
        // The option list is read on each call, so the index must still fall inside it. Otherwise
        // get throws IndexOutOfBoundsException. The element must be an o_2 whose b field is a
        // Number.
        int intValue = ((Number) ((o_2) ((List) this.options.getValue()).get(this.index)).b).intValue();
        b2_2 selectedId = this.selectedId;
        // Selecting the current id again clears the selection.
        if (selectedId.v() == intValue) {
            // For example, with a current id of 7, an option id of 7 makes the stored id 0, while
            // an option id of 9 replaces 7 with 9.
            intValue = 0;
        }
        selectedId.f(intValue);
        MutableState changed = this.changed;
        changed.setValue(true);
        if (((Boolean) changed.getValue()).booleanValue()) {
            FormConfig formConfig = this.formConfig;
            formConfig.getOnChange().invoke(ProfessionFieldKt.withSelectedId(formConfig, selectedId));
        }
        // The busy flag is cleared last, after the change callback has run. If an earlier step
        // throws, the flag is not cleared.
        this.lifecycleRef.setBusy(false);
        return Unit.INSTANCE;
    }
}
