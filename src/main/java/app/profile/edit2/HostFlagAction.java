package app.profile.edit2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.form.FormConfig;
import androidx.compose.runtime.d2_2;
import collections.v_2;

/**
 * Replaces secondItems with v_2.b and reports the selection state through onChange. firstItems is
 * left unchanged.
 */
public final class HostFlagAction implements Function0 {
    public final d2_2 secondItems;
    public final FormConfig formConfig;
    public final d2_2 changed;
    public final d2_2 firstItems;

    public HostFlagAction(d2_2 secondItems, d2_2 changed, d2_2 firstItems, FormConfig formConfig) {
        this.secondItems = secondItems;
        this.formConfig = formConfig;
        this.changed = changed;
        this.firstItems = firstItems;
    }

    @Override
    public final Object invoke() {
        d2_2 items = this.secondItems;
        items.setValue(v_2.b);
        d2_2 changed = this.changed;
        // This is set before the check. buildSelectionState takes firstItems first and the
        // replaced list second.
        changed.setValue(true);
        if (((Boolean) changed.getValue()).booleanValue()) {
            FormConfig formConfig = this.formConfig;
            formConfig.onChange.invoke(ProfileCharacterEditor.buildSelectionState(firstItems, items, formConfig));
        }
        return Unit.INSTANCE;
    }
}
