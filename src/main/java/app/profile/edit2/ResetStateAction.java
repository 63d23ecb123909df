/*
 * Reset handler for the interests section. It replaces the selection with v_2.b, marks the form as
 * changed and reports the resulting interests state through the change callback.
 */
package app.profile.edit2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.form.FormConfig;
import androidx.compose.runtime.MutableState;
import collections.v_2;

public final class ResetStateAction implements Function0 {
    public final FormConfig formConfig;
    public final List items;
    public final MutableState selectedItems;
    public final MutableState changed;

    public ResetStateAction(List items, MutableState selectedItems, MutableState changed, FormConfig formConfig) {
        this.selectedItems = selectedItems;
        this.formConfig = formConfig;
        this.changed = changed;
        this.items = items;
    }

    @Override
    public final Object invoke() {
        MutableState selected = this.selectedItems;
        // The selection is replaced before the state is built, so the reported interests carry the
        // new value rather than the old one.
        selected.setValue(v_2.b);
        MutableState changed = this.changed;
        changed.setValue(true);
        if (((Boolean) changed.getValue()).booleanValue()) {
            FormConfig formConfig = this.formConfig;
            // This path reports through getOnChange, while HostListAction sends the same kind of
            // state to getOnSave.
            formConfig.getOnChange().invoke(InterestsInfoScreen.buildInterestsState(formConfig, this.items, selected));
        }
        return Unit.INSTANCE;
    }
}
