/*
 * Replays a StatusInputDialog call with its select callback, apply callback and title each time
 * Compose invokes it with a Composer.
 */
package app.comments;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class TitledSelectContent implements Function2 {
    public final Function1 onSelect;
    public final Function0 apply;
    public final String title;

    public TitledSelectContent(Function1 function1, Function0 function0, String str, int i10) {
        this.onSelect = function1;
        this.apply = function0;
        this.title = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Change flags are computed from the constant 1 on every call.
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        StatusInputDialogKt.StatusInputDialog(this.onSelect, this.apply, this.title, composer, changed);
        return Unit.INSTANCE;
    }
}
