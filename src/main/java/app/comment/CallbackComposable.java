/*
 * Replays deleteCommentDialog with the OK and cancel callbacks captured at construction whenever
 * it is invoked with a Composer. The boxed invoke casts its arguments, delegates to the typed one
 * and returns Unit.
 */
package app.comment;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CallbackComposable implements Function2 {
    public final int $$changed;
    public final Function0 $onCancel;
    public final Function1 $onOk;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public CallbackComposable(Function1 $onOk, Function0 $onCancel, int $changed) {
        this.$onOk = $onOk;
        this.$onCancel = $onCancel;
        this.$$changed = $changed;
    }

    public final void invoke(Composer $composer, int $changed) {
        // Only the stored $$changed is used here, not the flag passed in, and its bit 0 is set to
        // force the call to run.
        DeleteCommentDialogKt.deleteCommentDialog(this.$onOk, this.$onCancel, $composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
    }
}
