/*
 * Reset handler for the profession field. It sets the selected id to 0, marks the form as changed
 * and reports a config that carries that id.
 */
package app.profile.edit2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.form.FormConfig;
import androidx.compose.runtime.b2_2;
import androidx.compose.runtime.MutableState;

public final class SlotResetAction implements Function0 {
    public final b2_2 selectedId;
    public final FormConfig formConfig;
    public final MutableState changed;

    public SlotResetAction(b2_2 selectedId, FormConfig formConfig, MutableState changed) {
        this.selectedId = selectedId;
        this.formConfig = formConfig;
        this.changed = changed;
    }

    @Override
    public final Object invoke() {
        b2_2 selectedId = this.selectedId;
        // 0 is also the value SlotSelectAction writes when the current id is picked again, so both
        // paths store the same cleared value.
        selectedId.f(0);
        MutableState changed = this.changed;
        changed.setValue(true);
        if (((Boolean) changed.getValue()).booleanValue()) {
            FormConfig formConfig = this.formConfig;
            // withSelectedId receives the holder after the write, so the reported config sees 0.
            formConfig.getOnChange().invoke(ProfessionFieldKt.withSelectedId(formConfig, selectedId));
        }
        return Unit.INSTANCE;
    }
}
