/*
 * Save action for the activity section. On each call it builds an activity state from the config,
 * the item list and the selected-items state, and passes it to the config's save callback.
 */
package app.profile.edit2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.form.FormConfig;
import androidx.compose.runtime.MutableState;

public final class HostItemsAction implements Function0 {
    public final FormConfig formConfig;
    public final List items;
    public final MutableState selectedItems;

    public HostItemsAction(FormConfig formConfig, List items, MutableState selectedItems) {
        this.formConfig = formConfig;
        this.items = items;
        this.selectedItems = selectedItems;
    }

    @Override
    public final Object invoke() {
        FormConfig formConfig = this.formConfig;
        // The item list is fixed when the action is built. The selection goes in as its state
        // holder.
        formConfig.getOnSave().invoke(ProfileActivityEditor.buildActivityState(formConfig, this.items, this.selectedItems));
        return Unit.INSTANCE;
    }
}
