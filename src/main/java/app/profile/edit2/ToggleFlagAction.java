package app.profile.edit2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.form.FormConfig;
import androidx.compose.runtime.d2_2;
import selection.ListToggle;

/**
 * Toggles one index in firstItems and reports the lifestyle state through onChange.
 */
public final class ToggleFlagAction implements Function1 {
    public final d2_2 firstItems;
    public final FormConfig formConfig;
    public final d2_2 changed;
    public final d2_2 secondItems;

    public ToggleFlagAction(d2_2 firstItems, d2_2 changed, d2_2 secondItems, FormConfig formConfig) {
        this.firstItems = firstItems;
        this.formConfig = formConfig;
        this.changed = changed;
        this.secondItems = secondItems;
    }

    @Override
    public final Object invoke(Object obj) {
        d2_2 items = this.firstItems;
        // The argument must be a Number. ToggleFlagAction2 toggles secondItems instead, using the
        // same buildState argument order.
        items.setValue(ListToggle.toggle(((Number) obj).intValue(), (List) items.getValue(), true));
        d2_2 changed = this.changed;
        // This is set before the check, so onChange receives state built from the toggled list.
        changed.setValue(true);
        if (((Boolean) changed.getValue()).booleanValue()) {
            FormConfig formConfig = this.formConfig;
            formConfig.onChange.invoke(ProfileInfoLifestyleSections.buildState(items, secondItems, formConfig));
        }
        return Unit.INSTANCE;
    }
}
