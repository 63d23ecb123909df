/*
 * Replays DeleteDialogButtons with the two stored callbacks, onStart first and onEnd second, each
 * time Compose invokes it with a Composer.
 */
package app.comments;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class PairedActionContent implements Function2 {
    public final Function0 onStart;
    public final Function0 onEnd;

    public PairedActionContent(int i10, Function0 function0, Function0 function02) {
        this.onStart = function0;
        this.onEnd = function02;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Change flags come from the constant 1 through updateChangedFlags on every call.
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        StatusDeleteDialogKt.DeleteDialogButtons(this.onStart, this.onEnd, composer, changed);
        return Unit.INSTANCE;
    }
}
