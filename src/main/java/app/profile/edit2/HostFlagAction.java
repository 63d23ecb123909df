/*
 * Change action for a two-list selection. It replaces the second list with v_2.b, marks the form
 * as changed and reports the new selection through the config's change callback.
 */
package app.profile.edit2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.form.FormConfig;
import androidx.compose.runtime.MutableState;
import collections.v_2;

public final class HostFlagAction implements Function0 {
    public final MutableState secondItems;
    public final FormConfig formConfig;
    public final MutableState changed;
    public final MutableState firstItems;

    public HostFlagAction(MutableState secondItems, MutableState changed, MutableState firstItems, FormConfig formConfig) {
        this.secondItems = secondItems;
        this.formConfig = formConfig;
        this.changed = changed;
        this.firstItems = firstItems;
    }

    @Override
    public final Object invoke() {
        MutableState items = this.secondItems;
        // The second list is written before the state is built, so the reported selection already
        // holds the new value.
        items.setValue(v_2.b);
        MutableState changed = this.changed;
        changed.setValue(true);
        // Only the change callback fires on this path, never the save callback. The changed flag
        // is read back right after it is set to true.
        if (((Boolean) changed.getValue()).booleanValue()) {
            FormConfig formConfig = this.formConfig;
            formConfig.getOnChange().invoke(ProfileCharacterEditor.buildSelectionState(firstItems, items, formConfig));
        }
        return Unit.INSTANCE;
    }
}
