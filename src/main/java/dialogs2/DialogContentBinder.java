/*
 * Calls DialogItem on the held DialogListFragment with the stored dialog, the muted flag and the
 * composer, passing updateChangedFlags(flags | 1) as the last argument.
 */
package dialogs2;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;

import ru.dalmenix.search2.data.DialogData;

public final class DialogContentBinder implements kotlin.jvm.functions.Function2 {
    public final DialogListFragment host;
    public final DialogData dialog;
    public final boolean isMuted;
    public final int flags;

    public DialogContentBinder(DialogListFragment dialogListFragment, DialogData dialogData, boolean isMuted, int flags) {
        this.host = dialogListFragment;
        this.dialog = dialogData;
        this.isMuted = isMuted;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        p1.o_2 composer = (p1.o_2) o1;
        // Bit 1 is always set before updateChangedFlags, so flags 0 and 1 produce the same
        // argument, as do 4 and 5.
        this.host.DialogItem(this.dialog, this.isMuted, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
