/*
 * Change handler for the second lifestyle list, mirroring ToggleFlagAction. It toggles an index in
 * the second list, flags the change and reports a state built from both lists.
 */
package app.profile.edit2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.form.FormConfig;
import androidx.compose.runtime.MutableState;
import selection.ListToggle;

public final class ToggleFlagAction2 implements Function1 {
    public final MutableState secondItems;
    public final FormConfig formConfig;
    public final MutableState changed;
    public final MutableState firstItems;

    public ToggleFlagAction2(MutableState secondItems, MutableState changed, MutableState firstItems, FormConfig formConfig) {
        this.secondItems = secondItems;
        this.formConfig = formConfig;
        this.changed = changed;
        this.firstItems = firstItems;
    }

    @Override
    public final Object invoke(Object obj) {
        MutableState items = this.secondItems;
        // This toggle uses true, unlike ListFlagAction, which toggles a second list with false
        // before building a selection state.
        items.setValue(ListToggle.toggle(((Number) obj).intValue(), (List) items.getValue(), true));
        MutableState changed = this.changed;
        changed.setValue(true);
        if (((Boolean) changed.getValue()).booleanValue()) {
            FormConfig formConfig = this.formConfig;
            // The toggled list goes in second place. Passing it first would report it as the first
            // list.
            formConfig.getOnChange().invoke(ProfileInfoLifestyleSections.buildState(firstItems, items, formConfig));
        }
        return Unit.INSTANCE;
    }
}
