/*
 * Restart lambda that re-enters DismissableDialog.showDialog with the captured block, using the
 * flags stored when the lambda was created.
 */
package app.dialog4;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class RecomposeAction implements Function2 {
    public final kotlin.jvm.functions.Function0 block;
    public final int flags;

    public RecomposeAction(int flags, kotlin.jvm.functions.Function0 block) {
        this.block = block;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object changed, Object flags) {
        Composer composer = (Composer) changed;
        // The Function2 flags argument is ignored. Bit 0 is OR-ed into the stored flags so that
        // the restarted call runs instead of being skipped.
        int state = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        app.dialog4.DismissableDialog.showDialog(block, composer, state);
        return kotlin.Unit.INSTANCE;
    }
}
