package app.dialog;

import androidx.compose.runtime.ChangedFlags;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ShowDialogStep implements Function2 {
    public final SimpleDialog this$0;

    public ShowDialogStep(SimpleDialog simpleDialog, int i) {
        this.this$0 = simpleDialog;
    }

    /**
     * Draws SimpleDialog content with ChangedFlags.update(1). The incoming integer is only unboxed and is
     * never passed on.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        SimpleDialog simpleDialog = this.this$0;
        int i = SimpleDialog.$stable;
        simpleDialog.drawContent(ChangedFlags.update(1), composer);
        return Unit.INSTANCE;
    }
}
