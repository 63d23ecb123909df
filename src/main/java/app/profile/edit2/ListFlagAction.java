/*
 * Change handler for an index in the second of two selection lists. It toggles that index, marks
 * the form as changed and reports the updated two-list selection through the config's change
 * callback.
 */
package app.profile.edit2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.form.FormConfig;
import androidx.compose.runtime.MutableState;
import selection.ListToggle;

public final class ListFlagAction implements Function1 {
    public final MutableState secondItems;
    public final FormConfig formConfig;
    public final MutableState changed;
    public final MutableState firstItems;

    public ListFlagAction(MutableState secondItems, MutableState changed, MutableState firstItems, FormConfig formConfig) {
        this.secondItems = secondItems;
        this.formConfig = formConfig;
        this.changed = changed;
        this.firstItems = firstItems;
    }

    @Override
    public final Object invoke(Object obj) {
        MutableState items = this.secondItems;
        // The argument must be a Number. Its int value and the current list go to
        // ListToggle.toggle with false as the third argument, and the returned list replaces the
        // old one.
        items.setValue(ListToggle.toggle(((Number) obj).intValue(), (List) items.getValue(), false));
        MutableState changed = this.changed;
        changed.setValue(true);
        // The state is built from the first list, which is passed unchanged, and the freshly
        // toggled second list.
        if (((Boolean) changed.getValue()).booleanValue()) {
            FormConfig formConfig = this.formConfig;
            formConfig.getOnChange().invoke(ProfileCharacterEditor.buildSelectionState(firstItems, items, formConfig));
        }
        return Unit.INSTANCE;
    }
}
