/*
 * Zero-argument action whose behaviour is chosen by the kind code. The three stored objects are
 * cast to different types for each kind, so they must match the kind given at construction.
 */
package app.profile.edit2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.form.FormConfig;
import androidx.compose.runtime.MutableState;
import yads.b05;
import yads.rd3;
import yads.wf4;

public final class HostDispatchAction implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public HostDispatchAction(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                FormConfig formConfig = (FormConfig) this.first;
                // Kind 0 builds a selection state from the second and third states and saves it
                // through the config, then returns Unit.
                formConfig.getOnSave().invoke(ProfileCharacterEditor.buildSelectionState((MutableState) this.second, (MutableState) this.third, formConfig));
                return Unit.INSTANCE;
            default:
                // Any other kind returns what wf4.a gives for the three objects, not Unit.
                return wf4.a((b05) this.first, (rd3) this.second, (wf4) this.third);
        }
    }
}
