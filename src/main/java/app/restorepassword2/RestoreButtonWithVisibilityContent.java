/*
 * Content callback that draws ContinueButton from the stored label, enabled and visible flags and
 * click handler, returning Unit. It does not read changedArg; the flags it passes on come from
 * g3_2.a(1) on every call.
 */
package app.restorepassword2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.g3_2;

import ru.dalmenix.search2.activities.restorepassword2.RestorePasswordCodeSceneKt;

public final class RestoreButtonWithVisibilityContent implements en.n_2 {
    public final String label;
    public final boolean isEnabled;
    public final boolean isVisible;
    public final Function0 onClick;

    /**
     * changed is accepted here but not stored, so it has no effect on later calls.
     */
    public RestoreButtonWithVisibilityContent(String label, boolean isEnabled, boolean isVisible, Function0 onClick, int changed) {
        this.label = label;
        this.isEnabled = isEnabled;
        this.isVisible = isVisible;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        p1.o_2 composer = (p1.o_2) composerArg;
        int updatedChanged = g3_2.a(1);
        RestorePasswordCodeSceneKt.ContinueButton(label, this.isEnabled, isVisible, onClick, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
