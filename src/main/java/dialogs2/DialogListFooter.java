/*
 * Forwards the held list and click callback, together with the composer, to
 * DialogsEmptyScreenKt.CommunicateUsersContent.
 */
package dialogs2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class DialogListFooter implements kotlin.jvm.functions.Function2 {
    public final List items;
    public final Function1 onClick;
    public final int flags;

    public DialogListFooter(List list, Function1 function1, int i) {
        this.items = list;
        this.onClick = function1;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        p1.o_2 it = (p1.o_2) o1;
        // Bit 1 is OR-ed into the stored flags first: flags 0 gives updateChangedFlags(1) and
        // flags 2 gives updateChangedFlags(3).
        DialogsEmptyScreenKt.CommunicateUsersContent(this.items, this.onClick, it, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
