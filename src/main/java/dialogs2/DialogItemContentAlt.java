/*
 * On each invoke, passes the stored position, dialog and composer to the host fragment's
 * DialogListItem, followed by the adjusted flags.
 */
package dialogs2;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;

import ru.dalmenix.search2.data.DialogData;

public final class DialogItemContentAlt implements kotlin.jvm.functions.Function2 {
    public final DialogListFragment host;
    public final int position;
    public final DialogData dialog;
    public final int flags;

    public DialogItemContentAlt(DialogListFragment host, int position, DialogData dialog, int flags) {
        this.host = host;
        this.position = position;
        this.dialog = dialog;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        p1.o_2 composer = (p1.o_2) o1;
        // Bit 1 is OR-ed in first, so flags 0 and 1 both lead to updateChangedFlags(1).
        this.host.DialogListItem(this.position, this.dialog, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
