/*
 * Change handler for the first of the two lifestyle lists. It toggles an index in that list, marks
 * the form as changed and reports the updated lifestyle state.
 */
package app.profile.edit2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.form.FormConfig;
import androidx.compose.runtime.MutableState;
import selection.ListToggle;

public final class ToggleFlagAction implements Function1 {
    public final MutableState firstItems;
    public final FormConfig formConfig;
    public final MutableState changed;
    public final MutableState secondItems;

    public ToggleFlagAction(MutableState firstItems, MutableState changed, MutableState secondItems, FormConfig formConfig) {
        this.firstItems = firstItems;
        this.formConfig = formConfig;
        this.changed = changed;
        this.secondItems = secondItems;
    }

    @Override
    public final Object invoke(Object obj) {
        MutableState items = this.firstItems;
        // The int value of the Number argument, the current first list and true go to
        // ListToggle.toggle. The returned list replaces the stored one before the state is built.
        items.setValue(ListToggle.toggle(((Number) obj).intValue(), (List) items.getValue(), true));
        MutableState changed = this.changed;
        changed.setValue(true);
        if (((Boolean) changed.getValue()).booleanValue()) {
            FormConfig formConfig = this.formConfig;
            // buildState keeps the order first list, then second list. The toggled list goes first
            // and the second list passes through unchanged; ToggleFlagAction2 handles the mirror
            // case.
            formConfig.getOnChange().invoke(ProfileInfoLifestyleSections.buildState(items, secondItems, formConfig));
        }
        return Unit.INSTANCE;
    }
}
