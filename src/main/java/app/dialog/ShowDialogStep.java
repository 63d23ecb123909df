/*
 * Adapts SimpleDialog.drawContent to a Compose lambda held against one dialog instance.
 */
package app.dialog;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ShowDialogStep implements Function2 {
    public final SimpleDialog this$0;

    /**
     * The int argument is not stored.
     */
    public ShowDialogStep(SimpleDialog simpleDialog, int i) {
        this.this$0 = simpleDialog;
    }

    /**
     * Draws SimpleDialog content with RecomposeScopeImplKt.updateChangedFlags(1). The incoming integer is only unboxed and is
     * never passed on.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        SimpleDialog simpleDialog = this.this$0;
        int i = SimpleDialog.$stable;
        simpleDialog.drawContent(RecomposeScopeImplKt.updateChangedFlags(1), composer);
        return Unit.INSTANCE;
    }
}
