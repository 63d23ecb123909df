/*
 * On invoke, passes the held DialogsUiState, the selection callback and the g2.h_2 value, together
 * with the composer, to DialogsEmptyScreenKt.DialogsEmptyScreen.
 */
package dialogs2;

import communicate.DialogsUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class DialogListContent implements kotlin.jvm.functions.Function2 {
    public final DialogsUiState source;
    public final Function1 onSelect;
    public final g2.h_2 cache;

    public DialogListContent(DialogsUiState dialogsUiState, Function1 function1, g2.h_2 modifier, int flags) {
        this.source = dialogsUiState;
        this.onSelect = function1;
        this.cache = modifier;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        p1.o_2 composer = (p1.o_2) o1;
        // The last argument is the constant updateChangedFlags(1), not a value derived from
        // fields.
        DialogsEmptyScreenKt.DialogsEmptyScreen(this.source, this.onSelect, this.cache, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
