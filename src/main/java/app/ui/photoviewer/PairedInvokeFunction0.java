/*
 * Function0 with two behaviours chosen by kind. Kind 0 treats both stored objects as Function0 and
 * calls them in turn. Any other kind treats them as a FormConfig and a b2_2 and hands the result
 * of withSelectedId to the form's onSave.
 */
package app.ui.photoviewer;

import app.form.FormConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.b2_2;

import app.profile.edit2.ProfessionFieldKt;

public final class PairedInvokeFunction0 implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    public PairedInvokeFunction0(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Function0 function0 = (Function0) this.first;
                Function0 function0_2 = (Function0) this.second;
                // The first callback finishes before the second starts, and if it throws, the
                // second is never called.
                function0.invoke();
                function0_2.invoke();
                return Unit.INSTANCE;
            default:
                FormConfig formConfig = (FormConfig) this.first;
                b2_2 selection = (b2_2) this.second;
                // onSave receives whatever withSelectedId returns for this config and selection,
                // not the config itself.
                formConfig.onSave.invoke(ProfessionFieldKt.withSelectedId(formConfig, selection));
                return Unit.INSTANCE;
        }
    }
}
